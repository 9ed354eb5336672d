/*
 * Request envelope for the sub-package check, built like the bulk failed request, with an apiKey
 * and a CheckSubRequestData object written under the data key.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request;

import com.google.gson.annotations.SerializedName;

public class CheckSubRequest {
    @SerializedName("apiKey")
    private String mApiKey;
    @SerializedName("data")
    private CheckSubRequestData mData;

    public String getApiKey() {
        return mApiKey;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public CheckSubRequestData getData() {
        return mData;
    }

    public void setData(CheckSubRequestData data) {
        mData = data;
    }

}
