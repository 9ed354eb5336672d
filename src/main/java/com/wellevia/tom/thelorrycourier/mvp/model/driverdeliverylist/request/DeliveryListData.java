/*
 * Holds the "data" part of a delivery-list request, which DeliveryListRequest wraps; Gson writes
 * each field under the key named in its annotation.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.request;

import com.google.gson.annotations.SerializedName;

public class DeliveryListData {

    @SerializedName("driverId")
    private String mDriverId;
    /**
     * "status" and "statusId" are separate keys held in separate fields, so setting one never
     * changes the other.
     */
    @SerializedName("status")
    private String mStatus;
    @SerializedName("statusId")
    private String statusId;
    @SerializedName("trackingNumber")
    private String trackingNumber;
    /**
     * offset and limit are primitive ints, so they are 0 until set and always go into the JSON,
     * while the String fields stay null until they are set.
     */
    @SerializedName("offset")
    private int offset;
    @SerializedName("limit")
    private int limit;
    @SerializedName("merchantId")
    private String merchantId;

    public String getDriverId() {
        return mDriverId;
    }

    public void setDriverId(String driverId) {
        mDriverId = driverId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
