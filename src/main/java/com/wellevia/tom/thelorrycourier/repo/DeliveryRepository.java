/*
 * Wraps the driver, merchant, status, delivery-list and unpaid-list calls of NetworkService in an
 * RxJava pipeline and turns each outcome into a typed callback. Every public method follows the
 * same path. The request Observable runs on a new background thread and results are observed on
 * the Android main thread. A Subscriber then splits three cases: an error goes through
 * NetworkError to onFailure, a body whose status flag is true goes to onSuccess, and a body whose
 * status is false is repacked as a DefaultResponse for onFailure. The only shared state is the
 * networkService built in the constructor, and each method returns its Subscription so the caller
 * can unsubscribe.
 */
package com.wellevia.tom.thelorrycourier.repo;

import com.google.gson.Gson;
import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.request.DeliveryListRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response.DeliveryListResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.DriverListRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.DriverListResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.merchant.MerchantResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.status.StatusResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.unpaid.UnpaidListResponseModel;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.NetworkError;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeliveryRepository {

    /**
     * Retrofit-backed API used by every request method; it is set once in the constructor and
     * never reassigned in this class.
     */
    NetworkService networkService;
    /**
     * Builds a Retrofit instance from one NetworkModule and passes it to a second NetworkModule to
     * create the service, so each repository object owns its own service and needs nothing
     * injected.
     */
    public DeliveryRepository() {
        Retrofit retrofit = new NetworkModule().getRetrofit();
        networkService = new NetworkModule().provideNetworkService(retrofit);
    }

    /**
     * Callback shape for calls whose payload is a plain DefaultResponse; onFailure gets a numeric
     * code plus a DefaultResponse carrying the message.
     */
    public interface DefaultCallback {
        void onSuccess(DefaultResponse model);
        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * Receives the driver list on the main thread when the reply's status is true.
     */
    public interface GetDriverListCallback {
        void onSuccess(DriverListResponse model);
        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * Receives the merchant list on the main thread when the reply's status is true.
     */
    public interface GetMerchantListCallback {
        void onSuccess(MerchantResponse model);
        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * Receives the status list on the main thread when the reply's status is true.
     */
    public interface GetStatusListCallback {
        void onSuccess(StatusResponse model);
        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * Shared by the first-mile and last-mile delivery-list methods, which both deliver a
     * DeliveryListResponse.
     */
    public interface GetDeliveryListCallback {
        void onSuccess(DeliveryListResponse model);
        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * Receives the unpaid list on the main thread when the reply's status is true.
     */
    public interface GetUnpaidListCallback {
        void onSuccess(UnpaidListResponseModel model);
        void onFailure(int errorCode, DefaultResponse response);
    }

    /**
     * Fetches the drivers matching the request. It returns at once with the live Subscription, and
     * the callback fires later on the main thread; unsubscribing before then stops it from firing.
     */
    public Subscription getDriverList(DriverListRequest model, final GetDriverListCallback callback) {

        Subscription subscribe = networkService.getDriverList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<DriverListResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onComplete getDriverList");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError getDriverList");
                        // NetworkError turns the Throwable into a numeric code and a
                        // DefaultResponse; two separate instances are built from the same
                        // exception, one per value.
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(DriverListResponse response) {
                        Timber.d("onNext getDriverList");
                        // A reply can arrive intact yet carry status false, and that case counts
                        // as a failure for the caller. Example: a body with status false and msg
                        // "No driver" ends in onFailure(Constants.RESPONSE_CODE_FAILED, response
                        // with msg "No driver" and status false).
                        boolean status = response.getStatus();
                        if (status) {
                            callback.onSuccess(response);
                        } else {
                            // Copies only msg and status into a fresh DefaultResponse because
                            // onFailure takes that type rather than DriverListResponse; any other
                            // fields of the reply are dropped.
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(response.getMsg());
                            defaultResponse.setStatus(response.getStatus());
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
        return subscribe;
    }

    /**
     * Same flow as getDriverList, here for the merchant list with a DefaultRequestModel; a
     * status-false reply is reported with Constants.RESPONSE_CODE_FAILED.
     */
    public Subscription getMerchantList(DefaultRequestModel model, final GetMerchantListCallback callback) {
        Timber.d("getMerchant");
        Subscription subscribe = networkService.getMerchantList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<MerchantResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onComplete getMerchant");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError getMerchant");
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(MerchantResponse response) {
                        Timber.d("onNext getMerchant");
                        boolean status = response.getStatus();
                        if (status) {
                            callback.onSuccess(response);
                        } else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(response.getMsg());
                            defaultResponse.setStatus(response.getStatus());
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
        return subscribe;
    }

    /**
     * Same flow again for the status list; only the service call, response type and log tags
     * differ.
     */
    public Subscription getStatusList(DefaultRequestModel model, final GetStatusListCallback callback) {
        Timber.d("getStatusList");
        Subscription subscribe = networkService.getStatusList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<StatusResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onComplete getStatusList");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError getStatusList");
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(StatusResponse response) {
                        Timber.d("onNext getStatusList");
                        boolean status = response.getStatus();
                        if (status) {
                            callback.onSuccess(response);
                        } else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(response.getMsg());
                            defaultResponse.setStatus(response.getStatus());
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
        return subscribe;
    }

    /**
     * Loads the first-mile parcel list through getFirstMileDriverParcel. Unlike the methods above,
     * a status-false reply is reported with the server's own response code instead of
     * Constants.RESPONSE_CODE_FAILED.
     */
    public Subscription getFirstMileDeliveryList(DeliveryListRequest model, final GetDeliveryListCallback callback) {
        Timber.d("getFirstMileDeliveryList");
        Subscription subscribe = networkService.getFirstMileDriverParcel(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<DeliveryListResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onComplete getFirstMileDeliveryList");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError getFirstMileDeliveryList");
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(DeliveryListResponse response) {
                        // Serialises the whole reply with Gson for the debug log, on the main
                        // thread, so large lists produce long log lines.
                        Timber.d("onNext getFirstMileDeliveryList %s", new Gson().toJson(response));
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
                            // The code goes through String.valueOf and then parseInt, which yields
                            // an int whatever numeric type getResponseCode returns: a code of 404
                            // gives 404. Text that is not a decimal integer, including "null",
                            // makes parseInt throw NumberFormatException.
                            callback.onFailure(Integer.parseInt(String.valueOf(response.getResponseCode())), defaultResponse);
                        }
                    }
                });
        return subscribe;
    }

    /**
     * Last-mile counterpart of getFirstMileDeliveryList. It uses the same callback type and the
     * same handling but calls getLastMileDriverParcel.
     */
    public Subscription getLastMileDeliveryList(DeliveryListRequest model, final GetDeliveryListCallback callback) {
        Timber.d("getLastMileDeliveryList");
        Subscription subscribe = networkService.getLastMileDriverParcel(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<DeliveryListResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onComplete getLastMileDeliveryList");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError getLastMileDeliveryList");
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(DeliveryListResponse response) {
                        Timber.d("onNext getLastMileDeliveryList %s", new Gson().toJson(response));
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
                            // As in the first-mile path, the server's response code is passed
                            // through rather than the fixed failure constant.
                            callback.onFailure(Integer.parseInt(String.valueOf(response.getResponseCode())), defaultResponse);
                        }
                    }
                });
        return subscribe;
    }

    /**
     * Fetches the unpaid list. It logs the full reply like the delivery-list methods, but it
     * reports a status-false reply with Constants.RESPONSE_CODE_FAILED, like the driver, merchant
     * and status calls.
     */
    public Subscription getUnpaidList(DefaultRequestModel model, final GetUnpaidListCallback callback) {
        Timber.d("getUnpaidList");
        Subscription subscribe = networkService.getUnpaidList(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<UnpaidListResponseModel>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onComplete getUnpaidList");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError getUnpaidList");
                        int responseCode = new NetworkError(e).getResponseCode();
                        DefaultResponse defaultResponse = new NetworkError(e).getDefaultResponse();
                        callback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(UnpaidListResponseModel response) {
                        Timber.d("onNext getUnpaidList %s", new Gson().toJson(response));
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
                            callback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
        return subscribe;
    }

}
