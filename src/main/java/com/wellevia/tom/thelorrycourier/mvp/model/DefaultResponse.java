/*
 * Holds the msg, status and response_code fields common to JSON replies, mapped by Gson through
 * the serialized names; AvailableFailedReasonModel extends it to add its own payload.
 */
package com.wellevia.tom.thelorrycourier.mvp.model;

import com.google.gson.annotations.SerializedName;

public class DefaultResponse {

    @SerializedName("msg")
    private String mMsg;
    /**
     * Boxed, so it stays null when the JSON has no status key.
     */
    @SerializedName("status")
    private Boolean mStatus;
    /**
     * Primitive, so a missing response_code reads as 0.
     */
    @SerializedName("response_code")
    private int responseCode;


    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String mMsg) {
        this.mMsg = mMsg;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean mStatus) {
        this.mStatus = mStatus;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
