package com.wellevia.tom.thelorrycourier.mvp.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * Proof of delivery sent under "signature" in a status update: the recipient's name and NRIC and
 * the signature image as Base64 text.
 */
public class SignatureRequestModel {

    @SerializedName("name")
    private String mName;
    @SerializedName("nric")
    private String mNric;
    @SerializedName("signature")
    private String mSignature;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getNric() {
        return mNric;
    }

    public void setNric(String nric) {
        mNric = nric;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        mSignature = signature;
    }
}
