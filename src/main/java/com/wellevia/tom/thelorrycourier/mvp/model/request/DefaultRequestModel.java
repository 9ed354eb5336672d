/*
 * Request body with an API key under "apiKey" and a payload under "data", typed as
 * DefaultDataRequestModel; Gson writes the fields under these exact key names.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.request;

import com.google.gson.annotations.SerializedName;

public class DefaultRequestModel {

    @SerializedName("apiKey")
    private String mApiKey;
    @SerializedName("data")
    private DefaultDataRequestModel mData;

    public String getApiKey() {
        return mApiKey;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public DefaultDataRequestModel getData() {
        return mData;
    }

    public void setData(DefaultDataRequestModel data) {
        mData = data;
    }
}
