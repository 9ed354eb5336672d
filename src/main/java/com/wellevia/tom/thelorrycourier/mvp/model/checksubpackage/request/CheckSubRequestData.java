/*
 * Payload of the sub-package check, sending a driver id and one main tracking number together with
 * a list of sub-package tracking numbers.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckSubRequestData {
    /**
     * This driverId is a string, unlike the int driverId in BulkUpdateFailedDataModel, so Gson
     * writes it as a JSON string.
     */
    @SerializedName("driverId")
    private String mDriverId;
    /**
     * The caller's list is kept by reference.
     */
    @SerializedName("subPackageTrackingNumbers")
    private List<String> mSubPackageTrackingNumbers;
    @SerializedName("trackingNumber")
    private String mTrackingNumber;

    public String getDriverId() {
        return mDriverId;
    }

    public void setDriverId(String driverId) {
        mDriverId = driverId;
    }

    public List<String> getSubPackageTrackingNumbers() {
        return mSubPackageTrackingNumbers;
    }

    public void setSubPackageTrackingNumbers(List<String> subPackageTrackingNumbers) {
        mSubPackageTrackingNumbers = subPackageTrackingNumbers;
    }

    public String getTrackingNumber() {
        return mTrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        mTrackingNumber = trackingNumber;
    }

}
