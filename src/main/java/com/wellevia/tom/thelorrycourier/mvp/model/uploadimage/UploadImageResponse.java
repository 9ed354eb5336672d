/*
 * Extends DefaultResponse with the return object of an image-upload reply, which Gson fills from
 * the return key alongside the fields the superclass maps.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.uploadimage;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

public class UploadImageResponse extends DefaultResponse {

    @SerializedName("return")
    private UploadImageReturnResponse mReturn;

    public UploadImageReturnResponse getReturn() {
        return mReturn;
    }

    public void setReturn(UploadImageReturnResponse aReturn) {
        mReturn = aReturn;
    }
}
