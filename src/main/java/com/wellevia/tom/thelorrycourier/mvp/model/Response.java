package com.wellevia.tom.thelorrycourier.mvp.model;

import com.google.gson.annotations.SerializedName;

/**
 * Minimal view of an error body, read by NetworkError.getStatusFromResponse. Only "status" is
 * mapped; a JSON boolean arrives as the text "true" or "false".
 */
public class Response {

    @SerializedName("status")
    public String status;
}
