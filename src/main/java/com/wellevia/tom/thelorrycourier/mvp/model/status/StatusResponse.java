/*
 * Gson type for a status reply: the shared reply fields plus the nested "return" payload.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.status;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

public class StatusResponse extends DefaultResponse {

    /**
     * Unlike the other reply models, this field and its accessors are named statusReturn, not
     * mReturn and getReturn.
     */
    @SerializedName("return")
    private StatusReturnResponse statusReturn;

    public StatusReturnResponse getStatusReturn() {
        return statusReturn;
    }

    public void setStatusReturn(StatusReturnResponse statusReturn) {
        this.statusReturn = statusReturn;
    }
}
