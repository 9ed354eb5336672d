/*
 * Gathers every key any call may put under "data" in one mutable bean that Gson turns into JSON.
 * Each setter stores the value it is given with no check, so a list passed in is the caller's own
 * object, and later changes to it still show when the body is built. Getters exist only for the
 * keys the code reads back, such as the ones Signature parses out of the hand-built JSON.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" object of DefaultRequestModel, shared by every call that takes one. Each caller fills
 * only the keys its call needs; Gson leaves null fields out of the body. The keys are camelCase,
 * as in the other request models, and match the JSON that CurrentView and ScanQRResult build by
 * hand for the Signature page, which Signature parses back into this class.
 */
public class DefaultDataRequestModel {

    /**
     * Ids in this class are text, so a driver id of 3 goes out as "3", not as the number 3.
     */
    @SerializedName("driverId")
    private String mDriverId;
    @SerializedName("userId")
    private String mUserId;
    @SerializedName("userName")
    private String mUserName;
    /**
     * Sent as typed, inside the same body as the other fields.
     */
    @SerializedName("password")
    private String mPassword;
    @SerializedName("appVersion")
    private String mAppVersion;
    @SerializedName("country")
    private String mCountry;
    @SerializedName("type")
    private String mType;

    /**
     * The only key besides driverId with both a getter and a setter among the leading ids, so a
     * parsed body can still name its cost.
     */
    @SerializedName("costId")
    private String mCostId;
    @SerializedName("packageId")
    private String mPackageId;
    @SerializedName("trackingNumber")
    private String mTrackingNumber;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("statusId")
    private String mStatusId;
    @SerializedName("remarksId")
    private String mRemarksId;
    @SerializedName("otherReason")
    private String mOtherReason;
    @SerializedName("latitude")
    private String mLatitude;
    @SerializedName("longitude")
    private String mLongitude;
    /**
     * Tracking numbers of the sub-packages, serialized as a JSON array of strings; the list object
     * itself is kept.
     */
    @SerializedName("subPackageTrackingNumbers")
    private List<String> mListSubPackages;
    /**
     * Text, so the number that CurrentView and ScanQRResult put under this key for the Signature
     * page (e.g. 12.5) is read back as "12.5".
     */
    @SerializedName("collectedAmount")
    private String mCollectedAmount;
    /**
     * Unlike the other ids these are numbers, so ids 5 and 7 are written as [5,7] rather than
     * ["5","7"].
     */
    @SerializedName("attachmentIds")
    private ArrayList<Integer> mListAttachmentId;
    /**
     * Nested object; while null the whole "signature" key is left out of the body.
     */
    @SerializedName("signature")
    private SignatureRequestModel mSignatureRequestModel;

    /**
     * Base64 image of a proof-of-delivery photo for the attachment upload.
     */
    @SerializedName("attachment")
    private String mAttachment;

    /**
     * Boxed, so requests that never set the dimensions leave these keys out instead of sending 0.
     */
    @SerializedName("height")
    private Float mHeight;
    @SerializedName("length")
    private Float mLength;
    @SerializedName("width")
    private Float mWidth;
    @SerializedName("weight")
    private Float mWeight;

    /**
     * Strings, so "10" and "11" go out as ["10","11"]; compare the numeric attachmentIds.
     */
    @SerializedName("packageIds")
    private List<String> mPackageIds;
    /**
     * Base64 image of the bank-in receipt for the payment upload.
     */
    @SerializedName("image")
    private String mImage;
    @SerializedName("totalAmount")
    private String mTotalAmount;
    @SerializedName("paymentId")
    private String mPaymentId;
    /**
     * Text like the ids, so an offset of 0 goes out as "0".
     */
    @SerializedName("offset")
    private String mOffset;
    @SerializedName("limit")
    private String mLimit;

    public String getDriverId() {
        return mDriverId;
    }

    public void setDriverId(String driverId) {
        mDriverId = driverId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getCostId() {
        return mCostId;
    }

    public void setCostId(String costId) {
        mCostId = costId;
    }

    public void setPackageId(String packageId) {
        mPackageId = packageId;
    }

    public String getTrackingNumber() {
        return mTrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        mTrackingNumber = trackingNumber;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatusId() {
        return mStatusId;
    }

    public void setStatusId(String statusId) {
        mStatusId = statusId;
    }

    public String getRemarksId() {
        return mRemarksId;
    }

    public void setRemarksId(String remarksId) {
        mRemarksId = remarksId;
    }

    public String getOtherReason() {
        return mOtherReason;
    }

    public void setOtherReason(String otherReason) {
        mOtherReason = otherReason;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String longitude) {
        mLongitude = longitude;
    }

    public void setListSubPackages(List<String> listSubPackages) {
        mListSubPackages = listSubPackages;
    }

    public String getCollectedAmount() {
        return mCollectedAmount;
    }

    public void setCollectedAmount(String collectedAmount) {
        mCollectedAmount = collectedAmount;
    }

    /**
     * Returns the stored list itself, so adding to it changes what a later serialization sends.
     */
    public ArrayList<Integer> getListAttachmentId() {
        return mListAttachmentId;
    }

    public void setListAttachmentId(ArrayList<Integer> listAttachmentId) {
        mListAttachmentId = listAttachmentId;
    }

    public SignatureRequestModel getSignatureRequestModel() {
        return mSignatureRequestModel;
    }

    public void setSignatureRequestModel(SignatureRequestModel signatureRequestModel) {
        mSignatureRequestModel = signatureRequestModel;
    }

    public void setAttachment(String attachment) {
        mAttachment = attachment;
    }

    /**
     * Takes a primitive and boxes it, so after any call the key is always sent, even for 0, which
     * Gson writes as 0.0. The other three dimension setters work the same way.
     */
    public void setHeight(float height) {
        mHeight = height;
    }

    public void setLength(float length) {
        mLength = length;
    }

    public void setWidth(float width) {
        mWidth = width;
    }

    public void setWeight(float weight) {
        mWeight = weight;
    }

    public void setPackageIds(List<String> packageIds) {
        mPackageIds = packageIds;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public void setPaymentId(String paymentId) {
        mPaymentId = paymentId;
    }

    public void setOffset(String offset) {
        mOffset = offset;
    }

    public void setLimit(String limit) {
        mLimit = limit;
    }
}
