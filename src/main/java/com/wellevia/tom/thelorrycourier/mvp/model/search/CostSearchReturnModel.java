/*
 * Holds only the cost id from a cost search, kept as a String.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.search;

import com.google.gson.annotations.SerializedName;

public class CostSearchReturnModel {

    @SerializedName("cost_id")
    private String mCostId;

    public String getCostId() {
        return mCostId;
    }

    public void setCostId(String costId) {
        this.mCostId = costId;
    }
}
