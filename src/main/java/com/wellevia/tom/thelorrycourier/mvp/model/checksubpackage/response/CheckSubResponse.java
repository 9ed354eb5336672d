/*
 * Reply to the sub-package check that declares its own msg, status and response_code fields
 * instead of extending DefaultResponse, plus a return object that splits the results into valid
 * and invalid sub-packages.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.response;

import com.google.gson.annotations.SerializedName;

public class CheckSubResponse {
    @SerializedName("msg")
    private String mMsg;
    /**
     * This is a boxed Long, unlike the int in DefaultResponse, so a missing response_code stays
     * null and unboxing it would throw.
     */
    @SerializedName("response_code")
    private Long mResponseCode;
    @SerializedName("return")
    private CheckSubResponseReturn mReturn;
    @SerializedName("status")
    private Boolean mStatus;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Long getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(Long responseCode) {
        mResponseCode = responseCode;
    }

    public CheckSubResponseReturn getReturn() {
        return mReturn;
    }

    public void setReturn(CheckSubResponseReturn aReturn) {
        mReturn = aReturn;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
