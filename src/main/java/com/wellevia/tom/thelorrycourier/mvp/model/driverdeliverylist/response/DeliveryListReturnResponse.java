package com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload under "return" in the first-mile and last-mile replies: one page of costs and the total
 * the server counts for the whole list, which stops the paging once that many rows are loaded.
 */
public class DeliveryListReturnResponse {

    @SerializedName("costs")
    private List<Cost> mCosts;
    /**
     * Primitive int: an absent key reads as 0.
     */
    @SerializedName("total_cost")
    private int mTotalCost;

    public List<Cost> getCosts() {
        return mCosts;
    }

    public int getTotalCost() {
        return mTotalCost;
    }
}
