/*
 * Sends sub-package add and check requests through NetworkService and reports each outcome through
 * a typed callback on the Android main thread. Both methods share one pipeline: the request runs
 * on a new thread, and an error Throwable is printed and mapped by NetworkError into a code and a
 * DefaultResponse. A reply is split on its status flag into onSuccess or onFailure. The service is
 * created once in the constructor and reused, and each method returns a Subscription the caller
 * can unsubscribe from to drop the pending callback.
 */
package com.wellevia.tom.thelorrycourier.repo;

import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request.CheckSubRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.response.CheckSubResponse;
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

public class SubPackageRepository {

    /**
     * Set by the constructor; both request methods depend on it.
     */
    private NetworkService networkService;

    public SubPackageRepository() {
        Retrofit retrofit = new NetworkModule().getRetrofit();
        networkService = new NetworkModule().provideNetworkService(retrofit);
    }

    /**
     * onSuccess gets the server's DefaultResponse itself, with no repacking.
     */
    public interface AddSubPackagesCallback {
        void onSuccess(DefaultResponse response);
        void onFailure(int errorCode, DefaultResponse response);
    }

    public interface CheckSubPackageCallback {
        void onSuccess(CheckSubResponse response);

        void onFailure(int responseCode, DefaultResponse response);
    }

    /**
     * Posts the sub-packages described by the model. Because the reply is already a
     * DefaultResponse, a status-false reply goes to onFailure as the same object with
     * Constants.RESPONSE_CODE_FAILED.
     */
    public Subscription addSubPackages(DefaultRequestModel model, final AddSubPackagesCallback callback) {
        Timber.d("addSubPackages");
        Subscription subscription = networkService.addSubPackages(model)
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
                        // Prints the stack trace in addition to the Timber entry, so the cause
                        // shows even when Timber has no tree planted.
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

    /**
     * Checks sub-packages with a CheckSubRequest. CheckSubResponse is not a DefaultResponse, so a
     * status-false reply is copied into one carrying only msg and status.
     */
    public Subscription checkSubPackage(CheckSubRequest model, final CheckSubPackageCallback callback) {
        Timber.d("checkSubPackage");
        Subscription subscription = networkService.checkSubPackages(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<CheckSubResponse>() {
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
                    public void onNext(CheckSubResponse response) {
                        Timber.d("onNext");
                        boolean status = response.getStatus();
                        String msg = response.getMsg();
                        Timber.d("status is %s", status);
                        Timber.d("msg is %s", msg);
                        if (status) {
                            callback.onSuccess(response);
                        } else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(response.getMsg());
                            defaultResponse.setStatus(response.getStatus());
                            // Passes the server's response code, converted to int through its
                            // string form; a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            callback.onFailure(Integer.parseInt(String.valueOf(response.getResponseCode())), defaultResponse);
                        }
                    }
                });
        return subscription;
    }

}
