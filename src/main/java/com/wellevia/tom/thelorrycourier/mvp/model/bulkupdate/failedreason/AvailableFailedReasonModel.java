/*
 * Reply model that inherits msg, status and response_code from DefaultResponse and adds the return
 * object that holds the list of failed reasons.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.failedreason;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

public class AvailableFailedReasonModel extends DefaultResponse {
    @SerializedName("return")
    private AvailableFailedReasonReturnModel mReturn;

    public AvailableFailedReasonReturnModel getReturn() {
        return mReturn;
    }

    public void setReturn(AvailableFailedReasonReturnModel aReturn) {
        mReturn = aReturn;
    }
}
