/*
 * Request envelope that pairs an API key with a DeliveryListData payload, which Gson nests under
 * "data".
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.request;

import com.google.gson.annotations.SerializedName;

public class DeliveryListRequest {

    @SerializedName("apiKey")
    private String mApiKey;
    @SerializedName("data")
    private DeliveryListData mData;

    public String getApiKey() {
        return mApiKey;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public DeliveryListData getData() {
        return mData;
    }

    /**
     * Stores the payload by reference, so edits made to it afterwards still reach the serialized
     * request.
     */
    public void setData(DeliveryListData data) {
        mData = data;
    }
}
