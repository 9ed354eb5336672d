/*
 * One status entry as Gson reads it: an id, a data status, and a status code with its description.
 * Every field, the id included, is a String copied from its key without checks, and a missing key
 * leaves null.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.status;

import com.google.gson.annotations.SerializedName;

public class Status {

    /**
     * Kept apart from tlo_status. The two come from different keys and nothing here ties them
     * together.
     */
    @SerializedName("data_status")
    private String mDataStatus;

    @SerializedName("id")
    private String mId;

    @SerializedName("tlo_status")
    private String mTloStatus;

    @SerializedName("tlo_status_description")
    private String mTloStatusDescription;

    public String getDataStatus() {
        return mDataStatus;
    }

    public void setDataStatus(String dataStatus) {
        this.mDataStatus = dataStatus;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getTloStatus() {
        return mTloStatus;
    }

    public void setTloStatus(String tloStatus) {
        this.mTloStatus = tloStatus;
    }

    public String getTloStatusDescription() {
        return mTloStatusDescription;
    }

    public void setTloStatusDescription(String tloStatusDescription) {
        this.mTloStatusDescription = tloStatusDescription;
    }
}
