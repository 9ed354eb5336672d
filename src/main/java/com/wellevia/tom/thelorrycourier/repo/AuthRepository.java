/*
 * Sends the login request through the network service and turns its single outcome into a callback
 * call. The constructor builds the service from a fresh NetworkModule. login makes the call off
 * the main thread and delivers results on it. A reply with a true status hands its return payload
 * to onSuccess; a false status or any error reaches onFailure with a code and a DefaultResponse.
 */
package com.wellevia.tom.thelorrycourier.repo;

import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.login.LoginResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.login.LoginReturnResponse;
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

public class AuthRepository {

    private NetworkService networkService;

    public AuthRepository() {
        NetworkModule networkModule = new NetworkModule();
        Retrofit retrofit = networkModule.getRetrofit();
        networkService = networkModule.provideNetworkService(retrofit);
    }

    public Subscription login(DefaultRequestModel requestModel, LoginCallback loginCallback){
        Timber.d("login");
        // The returned Subscription lets the caller unsubscribe, after which none of the callbacks
        // below run.
        return networkService.login(requestModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<LoginResponse>() {
                    @Override
                    public void onCompleted() {Timber.d("onCompleted");  }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        // Any error thrown by the call goes to NetworkError, which supplies both
                        // the code and the body passed on.
                        NetworkError networkError = new NetworkError(e);
                        int responseCode = networkError.getResponseCode();
                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                        loginCallback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        Timber.d("onNext");
                        if(loginResponse.getStatus()){
                            loginCallback.onSuccess(loginResponse.getReturn());
                        }else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(loginResponse.getMsg());
                            defaultResponse.setStatus(loginResponse.getStatus());
                            loginCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }

                    }
                });
    }

    /**
     * Called on the main thread; type is either NetworkError's code or RESPONSE_CODE_FAILED.
     */
    public interface LoginCallback{
        void onSuccess(LoginReturnResponse response);
        void onFailure(int type, DefaultResponse response);
    }

}
