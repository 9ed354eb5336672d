/*
 * Uploads an image through NetworkService and reduces a successful reply to the attachment id the
 * server assigns. The call runs on a new thread and callbacks arrive on the Android main thread.
 * Errors are mapped by NetworkError, and a status-false reply becomes a DefaultResponse reported
 * with Constants.RESPONSE_CODE_FAILED.
 */
package com.wellevia.tom.thelorrycourier.repo;

import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.uploadimage.UploadImageResponse;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.NetworkError;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UploadImageRepository {
    private NetworkService networkService;

    public UploadImageRepository() {
        Retrofit retrofit = new NetworkModule().getRetrofit();
        networkService = new NetworkModule().provideNetworkService(retrofit);
    }

    /**
     * onSuccess receives only the attachment id, not the whole response, so the server message is
     * not passed on success.
     */
    public interface UploadImageCallback {
        void onSuccess(int attachmentId);
        void onFailure(int errorCode, DefaultResponse response);
    }


    /**
     * Starts the upload described by the model and returns its Subscription; unsubscribing before
     * the reply arrives stops either callback from firing.
     */
    public Subscription uploadImage(DefaultRequestModel model, final UploadImageCallback callback) {
        Timber.e("uploadImage");
        Subscription subscription = networkService.uploadImage(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<UploadImageResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(UploadImageResponse response) {
                        Timber.d("onNext");
                        boolean status = response.getStatus();
                        String msg = response.getMsg();
                        if (status) {
                            // The id is read from getReturn(), so the reply must carry a return
                            // object whenever status is true.
                            int attachmentId = response.getReturn().getAttachmentId();
                            callback.onSuccess(attachmentId);
                        } else {
                            // Only msg and status survive into the DefaultResponse passed to
                            // onFailure.
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(msg);
                            defaultResponse.setStatus(response.getStatus());
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
        return subscription;
    }

}
