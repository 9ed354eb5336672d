/*
 * Checks how NetworkError turns a failure into the response code and DefaultResponse that the
 * screens receive. It does this both through AuthRepository.login against a real backend and by
 * building NetworkError directly. loginFailure drives the repository with a chosen api key and
 * waits for onFailure, and httpError wraps a Retrofit HttpException with a given status and body.
 * An HTTP error keeps its status and the body's message, a connection failure gets
 * RESPONSE_CODE_NO_INTERNET, and any other exception gets RESPONSE_CODE_FAILED with the default
 * message.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.login.LoginReturnResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.repo.AuthRepository;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.NetworkError;

import org.junit.Test;

import java.io.IOException;

import backend.BackendServer;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** How a failed call becomes the code and message the screens get (NetworkError). */
public class NetworkErrorTest extends AppTestCase {

    @Test
    public void failedLoginCarriesTheHttpCodeOrNoConnection() throws IOException {
        // HTTP error: the server refuses a wrong api key with 401; the message is its error body's.
        Failure refused = loginFailure("wrong-key");
        assertEquals(401, refused.type);
        assertEquals("Invalid API key.", refused.response.getMsg());

        // No connection: nothing listens at the address any more.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        pointAppAt(gone.url());
        Failure offline = loginFailure(string(R.string.api_key));
        assertEquals(Constants.RESPONSE_CODE_NO_INTERNET, offline.type);
        assertEquals(string(R.string.msg_error_default), offline.response.getMsg());
        // A bare IOException maps to the network message resource even with no call behind it.
        assertEquals(NetworkError.NETWORK_ERROR_MESSAGE, new NetworkError(new IOException()).getAppErrorMessageResources());
    }

    @Test
    public void otherErrorsAndBodiesWithoutMessageGetTheDefaultMessage() {
        // An exception that is neither IO nor HTTP falls into the generic failure path.
        NetworkError other = new NetworkError(new IllegalStateException("not a network error"));
        assertEquals(Constants.RESPONSE_CODE_FAILED, other.getResponseCode());
        assertEquals(NetworkError.DEFAULT_ERROR_MESSAGE, other.getAppErrorMessageResources());
        DefaultResponse otherResponse = other.getDefaultResponse();
        assertEquals(string(R.string.msg_error_default), otherResponse.getMsg());
        assertFalse(otherResponse.getStatus());

        // A JSON body without a msg field falls back to the default message but still reports the
        // HTTP status, here 500.
        NetworkError noMessage = httpError(500, "{\"status\":false}");
        assertEquals(500, noMessage.getResponseCode());
        assertEquals(string(R.string.msg_error_default), noMessage.getDefaultResponse().getMsg());

        // A body that is not JSON still yields a DefaultResponse with the default message and
        // status false, rather than a parse exception reaching the caller.
        DefaultResponse notJson = httpError(502, "<html>Bad gateway</html>").getDefaultResponse();
        assertEquals(string(R.string.msg_error_default), notJson.getMsg());
        assertFalse(notJson.getStatus());
    }

    private static NetworkError httpError(int code, String body) {
        // Response.error builds a failed Retrofit response with this status and body, which
        // HttpException then carries as a real failed call would.
        return new NetworkError(new HttpException(Response.error(code, ResponseBody.create(MediaType.get("application/json"), body))));
    }

    /**
     * Collects what onFailure received; response stays null until the callback runs, which is what
     * loginFailure waits on.
     */
    private static class Failure {
        int type;
        DefaultResponse response;
    }

    /** Logs driver in through AuthRepository with this api key and returns how it failed. */
    private static Failure loginFailure(String apiKey) {
        DefaultRequestModel request = new DefaultRequestModel();
        request.setApiKey(apiKey);
        DefaultDataRequestModel data = new DefaultDataRequestModel();
        data.setUserName("driver");
        data.setPassword("driver123");
        request.setData(data);
        Failure failure = new Failure();
        // The callback may come on another thread, so loginFailure polls the shared Failure
        // instead of reading it straight after the call.
        new AuthRepository().login(request, new AuthRepository.LoginCallback() {
            @Override
            public void onSuccess(LoginReturnResponse response) {
                // A success here means the api key or address did not cause the failure the test
                // expects.
                fail("logged in");
            }

            @Override
            public void onFailure(int type, DefaultResponse response) {
                failure.type = type;
                failure.response = response;
            }
        });
        waitFor("the login failure", () -> failure.response != null);
        return failure;
    }
}
