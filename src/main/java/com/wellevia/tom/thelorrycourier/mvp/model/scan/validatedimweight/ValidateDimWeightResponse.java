/*
 * Gson type for the dim-weight check reply: it inherits the common reply fields and adds the
 * nested "return" payload.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

public class ValidateDimWeightResponse extends DefaultResponse {

    /**
     * Stays null when the reply has no "return" key.
     */
    @SerializedName("return")
    private ValidateDimWeightReturnResponse mReturn;

    public ValidateDimWeightReturnResponse getReturn() {
        return mReturn;
    }

    public void setReturn(ValidateDimWeightReturnResponse validateDimWeightReturnResponse) {
        this.mReturn = validateDimWeightReturnResponse;
    }
}
