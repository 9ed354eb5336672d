/*
 * Envelope for a driver-list request: the API key plus a DriverListData payload that Gson nests
 * under "data".
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverlist;

import com.google.gson.annotations.SerializedName;

public class DriverListRequest {

    @SerializedName("apiKey")
    private String mApiKey;
    @SerializedName("data")
    private DriverListData mData;

    public String getApiKey() {
        return mApiKey;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public DriverListData getData() {
        return mData;
    }

    /**
     * Keeps the payload by reference, not as a copy.
     */
    public void setData(DriverListData data) {
        mData = data;
    }

}
