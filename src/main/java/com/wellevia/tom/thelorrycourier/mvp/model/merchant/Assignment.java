/*
 * Holds one assignment record as Gson maps it from JSON. Each field takes the value of the
 * snake_case key named in its @SerializedName annotation, and the getters and setters only read
 * and write those fields with no checks or conversion. A nested merchant object is parsed into a
 * Merchant instance, and merchant_id is kept separately as its own string. Ids, status and
 * date-times are all kept as raw strings, so any parsing or formatting is left to the code that
 * reads them.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.merchant;

import com.google.gson.annotations.SerializedName;

public class Assignment {

    /**
     * Gson matches the JSON key exactly as written in the annotation, so a Java field can be
     * renamed freely, but changing the annotation string stops that key from mapping; a key
     * missing from the JSON leaves its field null.
     */
    @SerializedName("country")
    private String mCountry;
    @SerializedName("data_status")
    private String mDataStatus;
    @SerializedName("driver_id")
    private String mDriverId;
    @SerializedName("dropoff_detail_id")
    private String mDropoffDetailId;
    /**
     * Kept as the text the JSON carries; no date format is applied here, so comparing or
     * displaying it needs parsing elsewhere.
     */
    @SerializedName("end_datetime")
    private String mEndDatetime;
    @SerializedName("id")
    private String mId;
    /**
     * Filled from a nested JSON object rather than a string, so it stays null when the payload
     * carries only merchant_id.
     */
    @SerializedName("merchant")
    private Merchant mMerchant;
    @SerializedName("merchant_id")
    private String mMerchantId;
    @SerializedName("pickup_detail_id")
    private String mPickupDetailId;
    @SerializedName("record_datetime")
    private String mRecordDatetime;
    @SerializedName("start_datetime")
    private String mStartDatetime;
    @SerializedName("vehicle_id")
    private String mVehicleId;
    @SerializedName("vendor_id")
    private String mVendorId;

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getDataStatus() {
        return mDataStatus;
    }

    public void setDataStatus(String dataStatus) {
        mDataStatus = dataStatus;
    }

    public String getDriverId() {
        return mDriverId;
    }

    public void setDriverId(String driverId) {
        mDriverId = driverId;
    }

    public String getDropoffDetailId() {
        return mDropoffDetailId;
    }

    public void setDropoffDetailId(String dropoffDetailId) {
        mDropoffDetailId = dropoffDetailId;
    }

    public String getEndDatetime() {
        return mEndDatetime;
    }

    public void setEndDatetime(String endDatetime) {
        mEndDatetime = endDatetime;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public Merchant getMerchant() {
        return mMerchant;
    }

    public void setMerchant(Merchant merchant) {
        mMerchant = merchant;
    }

    public String getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(String merchantId) {
        mMerchantId = merchantId;
    }

    public String getPickupDetailId() {
        return mPickupDetailId;
    }

    public void setPickupDetailId(String pickupDetailId) {
        mPickupDetailId = pickupDetailId;
    }

    public String getRecordDatetime() {
        return mRecordDatetime;
    }

    public void setRecordDatetime(String recordDatetime) {
        mRecordDatetime = recordDatetime;
    }

    public String getStartDatetime() {
        return mStartDatetime;
    }

    public void setStartDatetime(String startDatetime) {
        mStartDatetime = startDatetime;
    }

    public String getVehicleId() {
        return mVehicleId;
    }

    public void setVehicleId(String vehicleId) {
        mVehicleId = vehicleId;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String vendorId) {
        mVendorId = vendorId;
    }
}
