/*
 * Handles receipt uploads and the history of past uploads by calling NetworkService and forwarding
 * each outcome to a callback on the Android main thread. Each of the three methods runs its
 * request on a new thread and maps a Throwable through NetworkError into a code and a
 * DefaultResponse. It then splits a reply on its status flag into onSuccess or onFailure. The list
 * and detail queries share one callback type and one response model, so a caller can handle both
 * with the same code. The service is created once in the constructor and reused, and each method
 * returns a Subscription for cancelling the pending callback.
 */
package com.wellevia.tom.thelorrycourier.repo;

import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.ReceiptUploadHistoryResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.NetworkError;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UploadReceiptRepository {
    /**
     * Set once by the constructor; every request method depends on it.
     */
    private NetworkService networkService;

    /**
     * Builds a Retrofit instance from one NetworkModule and passes it to a second NetworkModule to
     * create the service.
     */
    public UploadReceiptRepository() {
        Retrofit retrofit = new NetworkModule().getRetrofit();
        networkService = new NetworkModule().provideNetworkService(retrofit);
    }

    /**
     * Used by both getUploadHistoryList and getUploadHistoryDetail, which deliver the same
     * ReceiptUploadHistoryResponseModel type.
     */
    public interface GetUploadHistoryCallback {
        void onSuccess(ReceiptUploadHistoryResponseModel model);

        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * onSuccess gets the server's DefaultResponse unchanged.
     */
    public interface UploadReceiptCallback {
        void onSuccess(DefaultResponse response);

        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * Fetches the list of receipt uploads. A status-false reply is copied into a DefaultResponse
     * holding only msg and status and reported with Constants.RESPONSE_CODE_FAILED.
     */
    public Subscription getUploadHistoryList(DefaultRequestModel model, final UploadReceiptRepository.GetUploadHistoryCallback callback) {
        Timber.d("getUploadHistoryList");
        Subscription subscription = networkService.getUploadReceiptHistoryList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<ReceiptUploadHistoryResponseModel>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        // NetworkError supplies both the code and the body, and it is built twice
                        // from the same Throwable.
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(ReceiptUploadHistoryResponseModel response) {
                        Timber.d("onNext");
                        boolean status = response.getStatus();
                        String msg = response.getMsg();
                        if (status) {
                            callback.onSuccess(response);
                        } else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(msg);
                            defaultResponse.setStatus(response.getStatus());
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
        return subscription;
    }

    /**
     * Same pipeline and callback as getUploadHistoryList, but the service call is
     * getUploadReceiptHistoryDetail; the reply type and failure handling are identical.
     */
    public Subscription getUploadHistoryDetail(DefaultRequestModel model, final UploadReceiptRepository.GetUploadHistoryCallback callback) {
        Timber.d("getUploadHistoryDetail");
        Subscription subscription = networkService.getUploadReceiptHistoryDetail(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<ReceiptUploadHistoryResponseModel>() {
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
                    public void onNext(ReceiptUploadHistoryResponseModel response) {
                        Timber.d("onNext");
                        boolean status = response.getStatus();
                        String msg = response.getMsg();
                        if (status) {
                            callback.onSuccess(response);
                        } else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(msg);
                            defaultResponse.setStatus(response.getStatus());
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
        return subscription;
    }

    /**
     * Submits a receipt. Because the reply is already a DefaultResponse, a status-false reply is
     * passed to onFailure as is with Constants.RESPONSE_CODE_FAILED, keeping every field the
     * server sent.
     */
    public Subscription uploadReceipt(DefaultRequestModel model, final UploadReceiptRepository.UploadReceiptCallback callback) {
        Timber.d("uploadReceipt");
        Subscription subscription = networkService.uploadReceipt(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<DefaultResponse>() {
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
                    public void onNext(DefaultResponse response) {
                        Timber.d("onNext");
                        boolean status = response.getStatus();
                        if (status) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, response);
                        }
                    }
                });
        return subscription;
    }
}
