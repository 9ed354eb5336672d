/*
 * Holds one configuration value read from the view_details key as a string.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.scan;

import com.google.gson.annotations.SerializedName;

public class AppConfig {

    @SerializedName("view_details")
    private String mViewDetails;

    public String getViewDetails() {
        return mViewDetails;
    }

    public void setViewDetails(String viewDetails) {
        mViewDetails = viewDetails;
    }

}
