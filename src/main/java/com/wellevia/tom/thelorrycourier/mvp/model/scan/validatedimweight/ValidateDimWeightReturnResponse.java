/*
 * Payload of a dim-weight check: cost id, tracking number, the nested measurements and a flag for
 * showing a dialog. Only this nested Dimweight is Parcelable, so that part can go into a Bundle or
 * Intent, while this wrapper cannot.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight;

import com.google.gson.annotations.SerializedName;

public class ValidateDimWeightReturnResponse {
    @SerializedName("cost_id")
    private String mCostId;

    @SerializedName("dimweight")
    private Dimweight mDimweight;

    /**
     * A boxed Boolean that is null when "show_dialog" is absent, so callers must handle null
     * before treating it as false.
     */
    @SerializedName("show_dialog")
    private Boolean mShowDialog;

    @SerializedName("tracking_number")
    private String mTrackingNumber;

    public String getCostId() {
        return mCostId;
    }

    public void setCostId(String costId) {
        this.mCostId = costId;
    }

    public Dimweight getDimweight() {
        return mDimweight;
    }

    public void setDimweight(Dimweight dimweight) {
        this.mDimweight = dimweight;
    }

    public Boolean getShowDialog() {
        return mShowDialog;
    }

    public void setShowDialog(Boolean showDialog) {
        this.mShowDialog = showDialog;
    }

    public String getTrackingNumber() {
        return mTrackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.mTrackingNumber = trackingNumber;
    }
}
