package com.wellevia.tom.thelorrycourier.mvp.model.status;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload under "return" in the status list reply. Null when "statuses" is missing.
 */
public class StatusReturnResponse {

    @SerializedName("statuses")
    private List<Status> mStatuses;

    public List<Status> getStatuses() {
        return mStatuses;
    }
}
