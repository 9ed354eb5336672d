package com.wellevia.tom.thelorrycourier.mvp.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Country of the login reply. Login stores the reply as JSON and Utils.getUserCountry reads
 * "country" / "code" back from it, so the key must stay "code".
 */
@SuppressWarnings("unused")
public class Country {

    @SerializedName("code")
    private String mCode;
}
