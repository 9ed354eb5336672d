/*
 * Fetches cost details through the network service and reports the result through a two-method
 * callback. The constructor builds the service from a fresh NetworkModule. getCostDetail makes the
 * call off the main thread and delivers results on it. A true status passes the whole response
 * model to onSuccess; a false status or any error goes to onFailure.
 */
package com.wellevia.tom.thelorrycourier.repo;

import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.CostDetailResponseModel;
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

public class CostDetailRepository {

    private NetworkService networkService;

    public CostDetailRepository() {
        NetworkModule networkModule = new NetworkModule();
        Retrofit retrofit = networkModule.getRetrofit();
        networkService = networkModule.provideNetworkService(retrofit);
    }

    public Subscription getCostDetail(DefaultRequestModel requestModel, CostDetailCallback costDetailCallback){
        Timber.d("getCostDetail");
        // The call starts when it is subscribed, and the returned Subscription lets the caller
        // cancel it so no callback runs afterwards.
        return networkService.getCostDetail(requestModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<CostDetailResponseModel>() {
                    @Override
                    public void onCompleted() {Timber.d("onCompleted");  }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        // NetworkError turns whatever was thrown into the response code and
                        // DefaultResponse handed to the caller.
                        NetworkError networkError = new NetworkError(e);
                        int responseCode = networkError.getResponseCode();
                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                        costDetailCallback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(CostDetailResponseModel costDetailResponseModel) {
                        Timber.d("onNext");
                        if(costDetailResponseModel.getStatus()){
                            costDetailCallback.onSuccess(costDetailResponseModel);
                        }else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(costDetailResponseModel.getMsg());
                            defaultResponse.setStatus(costDetailResponseModel.getStatus());
                            costDetailCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
    }

    /**
     * Both methods run on the main thread; type is NetworkError's code on an error and
     * RESPONSE_CODE_FAILED on a false status.
     */
    public interface CostDetailCallback {
        void onSuccess(CostDetailResponseModel response);
        void onFailure(int type, DefaultResponse response);
    }
}
