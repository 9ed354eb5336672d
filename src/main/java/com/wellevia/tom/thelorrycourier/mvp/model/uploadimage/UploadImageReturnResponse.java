/*
 * Holds the attachment_id from an upload reply; being a primitive int, it reads 0 when Gson finds
 * no such key.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.uploadimage;

import com.google.gson.annotations.SerializedName;

public class UploadImageReturnResponse {

    @SerializedName("attachment_id")
    private int attachmentId;

    public void setAttachmentId(int attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getAttachmentId() {
        return attachmentId;
    }
}
