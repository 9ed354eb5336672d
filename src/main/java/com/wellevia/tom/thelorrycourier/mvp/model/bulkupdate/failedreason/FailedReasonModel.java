package com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.failedreason;

import com.google.gson.annotations.SerializedName;

/**
 * One failed-pickup reason. The id is text; Current parses it as an int for the bulk update's
 * remarksId. A status containing "other" asks the driver for a typed reason.
 */
public class FailedReasonModel {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("status")
    private String mStatus;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getStatus() {
        return mStatus;
    }
}
