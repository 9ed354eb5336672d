package com.wellevia.tom.thelorrycourier.mvp.model.costdetail;

import com.google.gson.annotations.SerializedName;

/**
 * Payload under "return" in the cost detail reply. Null when "cost" is missing.
 */
public class CostDetailReturnResponseModel {

    @SerializedName("cost")
    private Cost mCost;

    public Cost getCost() {
        return mCost;
    }
}
