package com.wellevia.tom.thelorrycourier.mvp.model.merchant;

import com.google.gson.annotations.SerializedName;

/**
 * Merchant nested in an Assignment. The id is sent back as the merchantId filter of the delivery
 * list request.
 */
public class Merchant {

    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
