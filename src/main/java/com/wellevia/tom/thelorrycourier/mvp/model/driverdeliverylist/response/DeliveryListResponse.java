/*
 * Gson fills this delivery-list reply envelope with a message, a numeric response code, a boolean
 * status and a DeliveryListReturnResponse under "return".
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response;

import com.google.gson.annotations.SerializedName;

public class DeliveryListResponse {

    @SerializedName("msg")
    private String mMsg;
    /**
     * Boxed Long, so it stays null when the reply has no "response_code"; unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("response_code")
    private Long mResponseCode;
    @SerializedName("return")
    private DeliveryListReturnResponse mReturn;
    /**
     * Also boxed: null when "status" is absent, so Boolean.TRUE.equals avoids the
     * NullPointerException that unboxing would throw.
     */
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

    public DeliveryListReturnResponse getReturn() {
        return mReturn;
    }

    public void setReturn(DeliveryListReturnResponse aReturn) {
        mReturn = aReturn;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }
}
