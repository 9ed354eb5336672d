/*
 * Login reply envelope: Gson fills the "return" payload into a LoginReturnResponse and also fills
 * any fields inherited from DefaultResponse.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.login;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

@SuppressWarnings("unused")
public class LoginResponse extends DefaultResponse {

    @SerializedName("return")
    private LoginReturnResponse mReturn;

    public LoginReturnResponse getReturn() {
        return mReturn;
    }

    public void setReturn(LoginReturnResponse aReturn) {
        mReturn = aReturn;
    }



}
