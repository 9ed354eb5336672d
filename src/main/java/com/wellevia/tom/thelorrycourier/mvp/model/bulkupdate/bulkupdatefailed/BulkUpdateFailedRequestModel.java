/*
 * Top-level body for the bulk failed update, made of an apiKey string and a nested
 * BulkUpdateFailedDataModel that Gson writes under the data key.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.bulkupdatefailed;

import com.google.gson.annotations.SerializedName;

public class BulkUpdateFailedRequestModel {

    @SerializedName("apiKey")
    private String mApiKey;
    /**
     * Null until setData is called.
     */
    @SerializedName("data")
    private BulkUpdateFailedDataModel mData;

    public String getApiKey() {
        return mApiKey;
    }

    public void setApiKey(String apiKey) {
        mApiKey = apiKey;
    }

    public BulkUpdateFailedDataModel getData() {
        return mData;
    }

    public void setData(BulkUpdateFailedDataModel data) {
        mData = data;
    }


}
