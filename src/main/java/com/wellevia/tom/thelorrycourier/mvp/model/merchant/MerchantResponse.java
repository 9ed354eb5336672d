/*
 * Models a response whose payload sits under the JSON key "return", parsed into a
 * MerchantReturnResponse, with any further fields coming from DefaultResponse.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.merchant;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

public class MerchantResponse extends DefaultResponse {

    /**
     * The annotation is required because return is a Java keyword and cannot be used as the field
     * name.
     */
    @SerializedName("return")
    private MerchantReturnResponse merchantReturn;

    public MerchantReturnResponse getMerchantReturn() {
        return merchantReturn;
    }

    public void setMerchantReturn(MerchantReturnResponse merchantReturn) {
        this.merchantReturn = merchantReturn;
    }
}
