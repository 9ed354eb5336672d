/*
 * Gson-mapped data object for a bulk failed update, carried as the data field of
 * BulkUpdateFailedRequestModel. Callers fill it through setters, and the JSON keys come from the
 * SerializedName values rather than the field names.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.bulkupdatefailed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BulkUpdateFailedDataModel {
    /**
     * The list is stored and returned by reference, so changes the caller makes to it after
     * setCostIds still show up when the object is serialized.
     */
    @SerializedName("costIds")
    private List<Integer> mCostIds;
    @SerializedName("country")
    private String mCountry;
    /**
     * Primitive ids default to 0 when never set, and Gson writes that 0 instead of leaving the key
     * out.
     */
    @SerializedName("driverId")
    private int mDriverId;
    /**
     * Coordinates are kept as strings, so any number format passes through exactly as the caller
     * gives it.
     */
    @SerializedName("latitude")
    private String mLatitude;
    @SerializedName("longitude")
    private String mLongitude;
    /**
     * Null unless set, and with default Gson settings a null field is left out of the output.
     */
    @SerializedName("otherReason")
    private String mOtherReason;
    @SerializedName("remarksId")
    private int mRemarksId;
    @SerializedName("statusId")
    private int mStatusId;
    /**
     * As with costIds, the same list object is held here rather than a copy.
     */
    @SerializedName("subPackageTrackingNumbers")
    private List<String> mSubPackageTrackingNumbers;
    @SerializedName("vehicleId")
    private int mVehicleId;

    public List<Integer> getCostIds() {
        return mCostIds;
    }

    public void setCostIds(List<Integer> costIds) {
        mCostIds = costIds;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public int getDriverId() {
        return mDriverId;
    }

    public void setDriverId(int driverId) {
        mDriverId = driverId;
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

    public String getOtherReason() {
        return mOtherReason;
    }

    public void setOtherReason(String otherReason) {
        mOtherReason = otherReason;
    }

    public int getRemarksId() {
        return mRemarksId;
    }

    public void setRemarksId(int remarksId) {
        mRemarksId = remarksId;
    }

    public int getStatusId() {
        return mStatusId;
    }

    public void setStatusId(int statusId) {
        mStatusId = statusId;
    }

    public List<String> getSubPackageTrackingNumbers() {
        return mSubPackageTrackingNumbers;
    }

    public void setSubPackageTrackingNumbers(List<String> subPackageTrackingNumbers) {
        mSubPackageTrackingNumbers = subPackageTrackingNumbers;
    }

    public int getVehicleId() {
        return mVehicleId;
    }

    public void setVehicleId(int vehicleId) {
        mVehicleId = vehicleId;
    }

}
