/*
 * Holds one courier status update for a cost record as plain strings, together with upload
 * bookkeeping, and converts it to and from the request models sent to the server.
 * requestBodyToEntity fills this instance from a single DefaultRequestModel and marks it pending.
 * entityToRequestBody rebuilds a request from the entity it is given. requestBodyToEntityBulk
 * turns one bulk failure request into a list of new pending entities, one for each cost id. The
 * no-argument constructor and the setters let an entity be built field by field, as the bulk path
 * does.
 */
package com.wellevia.tom.thelorrycourier.db;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.App;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.bulkupdatefailed.BulkUpdateFailedRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.SignatureRequestModel;
import com.wellevia.tom.thelorrycourier.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CostEntity {
    private String id;
    private String driverId;
    private String statusId;
    private String remarksId;
    private String lat;
    private String lng;
    private String remarksOther;
    private String name;
    private String nric;
    private String signature;
    /**
     * Stays null unless requestBodyToEntity saw both a signature model and a non-empty attachment
     * list, or a setter assigned it.
     */
    private ArrayList<Integer> listAttachmentIds;
    private String collectedAmount;
    private String trackingNumber;
    /**
     * Both paths that build an entity from a request set this to Constants.UPLOAD_STATUS_PENDING;
     * retryCounter is always the caller's value, never incremented here.
     */
    private int uploadStatus;
    private int retryCounter;

    /**
     * Leaves the attachments, collected amount and tracking number null, and uploadStatus and
     * retryCounter at 0.
     */
    public CostEntity(String id, String driverId, String statusId, String remarksId, String lat, String lng, String remarksOther, String name, String nric, String signature) {
        this.id = id;
        this.driverId = driverId;
        this.statusId = statusId;
        this.remarksId = remarksId;
        this.lat = lat;
        this.lng = lng;
        this.remarksOther = remarksOther;
        this.name = name;
        this.nric = nric;
        this.signature = signature;
    }

    /**
     * Overwrites this instance in place and returns it, so calls can be chained. Fields behind a
     * condition keep their earlier values when the input lacks them: an entity that already held
     * remarksOther "late" keeps "late" if the request's other reason is empty. getData() must be
     * non-null, because every step dereferences it.
     */
    public CostEntity requestBodyToEntity(DefaultRequestModel defaultRequestModel, int retryCounter) {
        this.id = defaultRequestModel.getData().getCostId();
        this.driverId = defaultRequestModel.getData().getDriverId();
        this.statusId = defaultRequestModel.getData().getStatusId();
        this.remarksId = defaultRequestModel.getData().getRemarksId();
        this.lat = defaultRequestModel.getData().getLatitude();
        this.lng = defaultRequestModel.getData().getLongitude();

        if (!TextUtils.isEmpty(defaultRequestModel.getData().getOtherReason()))
            this.remarksOther = defaultRequestModel.getData().getOtherReason();

        // Name, nric and signature are copied together, even if some of them are null, whenever a
        // signature model is present.
        if (defaultRequestModel.getData().getSignatureRequestModel() != null) {
            this.name = defaultRequestModel.getData().getSignatureRequestModel().getName();
            this.nric = defaultRequestModel.getData().getSignatureRequestModel().getNric();
            this.signature = defaultRequestModel.getData().getSignatureRequestModel().getSignature();

            // Attachment ids are read only inside the signature branch, so a request that has
            // attachments but no signature model leaves listAttachmentIds unchanged.
            if (defaultRequestModel.getData().getListAttachmentId() != null && defaultRequestModel.getData().getListAttachmentId().size() != 0) {
                this.listAttachmentIds = defaultRequestModel.getData().getListAttachmentId();
            }
        }

        // Only null is skipped here, so an empty collected amount is still copied.
        if (defaultRequestModel.getData().getCollectedAmount() != null)
            this.collectedAmount = defaultRequestModel.getData().getCollectedAmount();

        this.trackingNumber = defaultRequestModel.getData().getTrackingNumber();
        this.uploadStatus = Constants.UPLOAD_STATUS_PENDING;
        this.retryCounter = retryCounter;

        return this;
    }

    /**
     * Reads everything from the costEntity argument, not from this, and returns a new request each
     * call; the API key comes from the app's string resources.
     */
    public DefaultRequestModel entityToRequestBody(CostEntity costEntity) {
        DefaultRequestModel defaultRequestModel = new DefaultRequestModel();
        defaultRequestModel.setApiKey(App.getApp().getResources().getString(R.string.api_key));

        DefaultDataRequestModel data = new DefaultDataRequestModel();
        data.setDriverId(costEntity.getDriverId());
        data.setCostId(costEntity.getId());
        data.setStatusId(costEntity.getStatusId());
        data.setRemarksId(costEntity.getRemarksId());
        data.setLatitude(costEntity.getLat());
        data.setLongitude(costEntity.getLng());

        if (!TextUtils.isEmpty(costEntity.getRemarksOther()))
            data.setOtherReason(costEntity.getRemarksOther());

        // All three must be non-empty. For example, a name and signature with an empty nric
        // produce no signature model, and the attachment ids are dropped with it.
        if (!TextUtils.isEmpty(costEntity.getName()) && !TextUtils.isEmpty(costEntity.getNric()) && !TextUtils.isEmpty(costEntity.getSignature())) {
            SignatureRequestModel signatureRequestModel = new SignatureRequestModel();
            signatureRequestModel.setName(costEntity.getName());
            signatureRequestModel.setNric(costEntity.getNric());
            signatureRequestModel.setSignature(costEntity.getSignature());

            if (costEntity.getListAttachmentIds() != null && costEntity.getListAttachmentIds().size() != 0) {
                data.setListAttachmentId(costEntity.getListAttachmentIds());
            }

            data.setSignatureRequestModel(signatureRequestModel);
        }

        // Empty amounts are left out. trackingNumber, uploadStatus and retryCounter are never
        // copied into the request.
        if (!TextUtils.isEmpty(costEntity.getCollectedAmount()))
            data.setCollectedAmount(costEntity.getCollectedAmount());

        defaultRequestModel.setData(data);

        return defaultRequestModel;
    }

    /**
     * Returns a new list and does not touch this instance. The shared driver, status, remarks and
     * location values are repeated in every entity.
     */
    public List<CostEntity> requestBodyToEntityBulk(BulkUpdateFailedRequestModel bulkUpdateFailedRequestModel, int retryCounter) {
        // The Gson calls serialize the whole request here and the whole result list at the end on
        // every call.
        Timber.d("requestBodyToEntityBulk %s", new Gson().toJson(bulkUpdateFailedRequestModel));

        List<CostEntity> listMultiOrders = new ArrayList<>();
        for (int i = 0; i < bulkUpdateFailedRequestModel.getData().getCostIds().size(); i++) {
            CostEntity costEntity = new CostEntity();
            // String.valueOf turns each id, whatever its element type, into the text stored in the
            // id column.
            costEntity.setId(String.valueOf(bulkUpdateFailedRequestModel.getData().getCostIds().get(i)));
            costEntity.setDriverId(String.valueOf(bulkUpdateFailedRequestModel.getData().getDriverId()));
            costEntity.setStatusId(String.valueOf(bulkUpdateFailedRequestModel.getData().getStatusId()));
            costEntity.setRemarksId(String.valueOf(bulkUpdateFailedRequestModel.getData().getRemarksId()));
            costEntity.setLat(bulkUpdateFailedRequestModel.getData().getLatitude());
            costEntity.setLng(bulkUpdateFailedRequestModel.getData().getLongitude());

            if (!TextUtils.isEmpty(bulkUpdateFailedRequestModel.getData().getOtherReason()))
                costEntity.setRemarksOther(bulkUpdateFailedRequestModel.getData().getOtherReason());

            // Pairs tracking numbers by index, so subPackageTrackingNumbers needs at least as many
            // entries as costIds, or get(i) throws. Cost ids [11, 12] with numbers ["A", "B"] give
            // id "11" with "A" and id "12" with "B".
            costEntity.setTrackingNumber(bulkUpdateFailedRequestModel.getData().getSubPackageTrackingNumbers().get(i));
            costEntity.setUploadStatus(Constants.UPLOAD_STATUS_PENDING);
            costEntity.setRetryCounter(retryCounter);

            Timber.d("Add!");
            listMultiOrders.add(costEntity);
        }
        Timber.d("Return list. %s", new Gson().toJson(listMultiOrders));
        return listMultiOrders;
    }

    /**
     * Leaves every field null or 0; requestBodyToEntityBulk starts each list entry from this
     * constructor.
     */
    public CostEntity() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getRemarksId() {
        return remarksId;
    }

    public void setRemarksId(String remarksId) {
        this.remarksId = remarksId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getRemarksOther() {
        return remarksOther;
    }

    public void setRemarksOther(String remarksOther) {
        this.remarksOther = remarksOther;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNric() {
        return nric;
    }

    public void setNric(String nric) {
        this.nric = nric;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public ArrayList<Integer> getListAttachmentIds() {
        return listAttachmentIds;
    }

    public void setListAttachmentIds(ArrayList<Integer> listAttachmentIds) {
        this.listAttachmentIds = listAttachmentIds;
    }

    public String getCollectedAmount() {
        return collectedAmount;
    }

    public void setCollectedAmount(String collectedAmount) {
        this.collectedAmount = collectedAmount;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public int getRetryCounter() {
        return retryCounter;
    }

    public void setRetryCounter(int retryCounter) {
        this.retryCounter = retryCounter;
    }
}
