package com.wellevia.tom.thelorrycourier.mvp.model.costdetail;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

/**
 * Reply of /partner/cost/details. msg, status and response_code come from DefaultResponse; status
 * is a boxed Boolean that CostDetailRepository unboxes, so the reply must carry it.
 */
public class CostDetailResponseModel extends DefaultResponse {

    @SerializedName("return")
    private CostDetailReturnResponseModel mReturn;

    public CostDetailReturnResponseModel getReturn() {
        return mReturn;
    }
}
