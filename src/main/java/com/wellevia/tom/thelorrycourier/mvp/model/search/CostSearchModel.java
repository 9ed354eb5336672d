/*
 * Gson type for a cost search reply: the shared reply fields plus a "return" object holding the
 * cost id found.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.search;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

public class CostSearchModel extends DefaultResponse {

    @SerializedName("return")
    private CostSearchReturnModel mReturn;

    public CostSearchReturnModel getReturn() {
        return mReturn;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field.
     */
    public void setReturn(CostSearchReturnModel mReturn) {
        this.mReturn = mReturn;
    }
}
