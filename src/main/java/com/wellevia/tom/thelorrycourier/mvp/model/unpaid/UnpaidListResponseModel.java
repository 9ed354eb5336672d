/*
 * Gson maps an unpaid-list reply onto this envelope: the msg, return and status keys fill the
 * three fields, and the return object carries the package list.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.unpaid;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class UnpaidListResponseModel {

    @SerializedName("msg")
    private String mMsg;
    @SerializedName("return")
    private UnpaidListReturnResponseModel mReturn;
    // A boxed Boolean, so it stays null rather than false when the reply has no status key.
    @SerializedName("status")
    private Boolean mStatus;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public UnpaidListReturnResponseModel getReturn() {
        return mReturn;
    }

    public void setReturn(UnpaidListReturnResponseModel returnResponse) {
        mReturn = returnResponse;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
