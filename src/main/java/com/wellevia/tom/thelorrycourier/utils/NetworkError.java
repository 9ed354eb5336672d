/*
 * Wraps a Throwable from a Retrofit call and turns it into what the UI needs: a status code, a
 * message string resource, a DefaultResponse parsed from the HTTP error body, and a connectivity
 * check. getMessage, equals and hashCode delegate to the wrapped error, so two wrappers around the
 * same error are equal.
 */
package com.wellevia.tom.thelorrycourier.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.App;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

public class NetworkError extends Throwable {

    public static final int DEFAULT_ERROR_MESSAGE = R.string.msg_error_default;
    public static final int NETWORK_ERROR_MESSAGE = R.string.msg_error_no_connection;
    private static final String ERROR_MESSAGE_HEADER = "Error-Message";
    private final Throwable error;

    /**
     * The wrapped error must not be null, because its stack trace is printed as soon as the
     * wrapper is built.
     */
    public NetworkError(Throwable error) {
        super(error);
        error.printStackTrace();
        this.error = error;
    }

    @Override
    public String getMessage() {
        return error.getMessage();
    }

    /**
     * Tests the HttpException from Retrofit's RxJava adapter, while getResponseCode and
     * getDefaultResponse test retrofit2.HttpException.
     */
    public boolean isAuthFailure() {
        return error instanceof HttpException
                && ((HttpException) error).code() == 401;
    }

    public boolean isResponseNull() {
        return error instanceof HttpException
                && ((HttpException) error).response() == null;
    }

    /**
     * Returns the real HTTP status for a retrofit2.HttpException, e.g. 401. Any IOException, such
     * as an unknown host, gives RESPONSE_CODE_NO_INTERNET, and anything else gives
     * RESPONSE_CODE_FAILED.
     */
    public int getResponseCode(){
        error.printStackTrace();
        if (error instanceof retrofit2.HttpException) {
            return ((retrofit2.HttpException) error).code();
        } else if (error instanceof IOException) {
            return Constants.RESPONSE_CODE_NO_INTERNET;
        } else {
            return Constants.RESPONSE_CODE_FAILED;
        }

    }

    /**
     * Any parsing failure ends in a fresh response with the default message and status false. Such
     * failures include a non-HTTP error, a missing body, or an empty body that Gson turns into
     * null. OkHttp lets an error body be read only once, so a second call also takes that
     * fallback.
     */
    public DefaultResponse getDefaultResponse() {
        DefaultResponse defaultResponse;
        try {
            defaultResponse = getDefaultResponseFromError();
            if (TextUtils.isEmpty(defaultResponse.getMsg())) {
                defaultResponse.setMsg(App.getApp().getResources().getString(DEFAULT_ERROR_MESSAGE));
            }
        } catch (Exception e) {
            e.printStackTrace();
            defaultResponse = new DefaultResponse();
            defaultResponse.setMsg(App.getApp().getResources().getString(DEFAULT_ERROR_MESSAGE));
            defaultResponse.setStatus(false);
        }
        return defaultResponse;
    }

    private DefaultResponse getDefaultResponseFromError() throws IOException, ClassCastException, NullPointerException {
        retrofit2.HttpException httpException = (retrofit2.HttpException) error;
        String json = httpException.response().errorBody().string();
        Gson gson = new Gson();
        return gson.fromJson(json, DefaultResponse.class);
    }

    /**
     * Only IOException maps to the no-connection text; HTTP errors and everything else get the
     * default text.
     */
    public int getAppErrorMessageResources() {
        if (error instanceof IOException) {
            return NETWORK_ERROR_MESSAGE;
        } else {
            return DEFAULT_ERROR_MESSAGE;
        }
    }

    /**
     * Returns the status field of the error body, or null when the body is missing or does not
     * parse.
     */
    protected String getStatusFromResponse(Response<?> response) {
        try {
            final String json = response.errorBody().string();
            Gson gson = new Gson();
            com.wellevia.tom.thelorrycourier.mvp.model.Response data =
                    gson.fromJson(json, com.wellevia.tom.thelorrycourier.mvp.model.Response.class);
            return data.status;
        } catch (Exception e) {
            return null;
        }
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NetworkError that = (NetworkError) o;

        return error != null ? error.equals(that.error) : that.error == null;

    }

    @Override
    public int hashCode() {
        return error != null ? error.hashCode() : 0;
    }

    /**
     * UnknownHostException is itself an IOException, so the result is true for any IOException or
     * for a java.util.concurrent TimeoutException.
     */
    public boolean checkInternetConnectionIssue(){
        if (error instanceof UnknownHostException || error instanceof TimeoutException || error instanceof IOException)
        {
            Timber.e("TIMEOUT OR NO INTERNET CONNECTION");
            return true;
        } else {
            return false;
        }
    }
}
