/*
 * Models the envelope of a receipt upload history response: a message, a status flag, and a
 * payload under the key "return" parsed into ReceiptUploadHistoryReturnResponseModel.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.payment;

import com.google.gson.annotations.SerializedName;

public class ReceiptUploadHistoryResponseModel {

    @SerializedName("msg")
    private String mMsg;
    @SerializedName("return")
    private ReceiptUploadHistoryReturnResponseModel mReturn;
    /**
     * Boxed Boolean, so it is null when the key is absent; unboxing a null in a condition throws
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

    public ReceiptUploadHistoryReturnResponseModel getReturn() {
        return mReturn;
    }

    public void setReturn(ReceiptUploadHistoryReturnResponseModel returnResponse) {
        mReturn = returnResponse;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }
}
