/*
 * Gson target for a scan-check reply: the top-level message, numeric code and status flag sit
 * beside a nested "return" object that carries the scan details. Each field is filled only from
 * its JSON key, with no checks or conversion.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.scan;

import com.google.gson.annotations.SerializedName;

public class ScanCheckResponseModel {

    @SerializedName("msg")
    private String mMsg;
    /**
     * A primitive int, so a reply without "response_code" leaves it at 0 and not null.
     */
    @SerializedName("response_code")
    private int mResponseCode;
    @SerializedName("return")
    private ScanCheckReturnModel mReturn;
    /**
     * Boxed Boolean stays null when "status" is missing, so unboxing getStatus() straight into a
     * boolean would throw a NullPointerException.
     */
    @SerializedName("status")
    private Boolean mStatus;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int responseCode) {
        this.mResponseCode = responseCode;
    }

    public ScanCheckReturnModel getReturn() {
        return mReturn;
    }

    public void setReturn(ScanCheckReturnModel scanCheckReturnModel) {
        this.mReturn = scanCheckReturnModel;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        this.mStatus = status;
    }
}
