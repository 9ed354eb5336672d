/*
 * Driver-list reply envelope with a message, a boolean status and a DriverListResponseReturn under
 * "return"; unlike the delivery-list reply, it has no response code.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverlist;

import com.google.gson.annotations.SerializedName;

public class DriverListResponse {

    @SerializedName("msg")
    private String mMsg;
    @SerializedName("return")
    private DriverListResponseReturn mReturn;
    /**
     * Boxed, so it is null when "status" is missing; unboxing a null here throws
     * NullPointerException.
     */
    @SerializedName("status")
    private Boolean mStatus;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public DriverListResponseReturn getReturn() {
        return mReturn;
    }

    public void setReturn(DriverListResponseReturn aReturn) {
        mReturn = aReturn;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
