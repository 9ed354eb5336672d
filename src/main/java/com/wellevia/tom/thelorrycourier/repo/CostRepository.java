/*
 * Wraps the cost-related endpoints of the network service. Each method makes one call off the main
 * thread and reports back on it through its own two-method callback. Every method treats a true
 * status as success, turns a false status into onFailure with RESPONSE_CODE_FAILED, and hands
 * errors to NetworkError. Two methods, updateCostStatus and postBulkUpdate, also handle a lost
 * connection: they convert the request into CostEntity rows, insert them on the disk executor and
 * enqueue each row's id with the app for later sending. The constructor needs a Context only to
 * open the cost database.
 */
package com.wellevia.tom.thelorrycourier.repo;

import android.content.Context;

import com.google.gson.Gson;
import com.wellevia.tom.thelorrycourier.BuildConfig;
import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.base.App;
import com.wellevia.tom.thelorrycourier.db.CostDatabase;
import com.wellevia.tom.thelorrycourier.db.CostEntity;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.bulkupdatefailed.BulkUpdateFailedRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.failedreason.AvailableFailedReasonModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.ScanCheckResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight.ValidateDimWeightResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.search.CostSearchModel;
import com.wellevia.tom.thelorrycourier.utils.AppExecutors;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.NetworkError;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CostRepository {

    /**
     * Built per repository from a new NetworkModule; every request method below goes through it.
     */
    private NetworkService networkService;
    /**
     * Cost database used only on the no-internet paths; writes to it run on the disk executor, and
     * a null value makes those paths skip saving.
     */
    private CostDatabase costDb;

    /**
     * Opens the network service and the database up front, so each call below needs no further
     * setup.
     */
    public CostRepository(Context context) {
        NetworkModule networkModule = new NetworkModule();
        Retrofit retrofit = networkModule.getRetrofit();
        networkService = networkModule.provideNetworkService(retrofit);
        costDb = CostDatabase.getInstance(context);
    }

    /**
     * Sends one cost status update, optionally after a delay, and saves it locally when the device
     * is offline. retryCounter tells a first attempt (0) from a repeat: only a first attempt is
     * stored and queued, so a repeat that fails offline is just reported. A delaySeconds of 0
     * sends at once, while 5 waits five seconds after subscribing before the request is made.
     * trackingNumber is read only on the offline first-attempt path, where it must be non-null.
     */
    public Subscription updateCostStatus(DefaultRequestModel requestModel, String trackingNumber, UpdateCostStatusCallback updateCostStatusCallback, final int retryCounter, int delaySeconds) {
        Timber.e("updateCostStatus %s", delaySeconds);
        // Stamps the app version into the caller's request data before sending, which changes the
        // object the caller passed in; getData() must not return null.
        requestModel.getData().setAppVersion(BuildConfig.VERSION_NAME);
        Observable<DefaultResponse> call = networkService.updateCostStatus(requestModel);
        if (delaySeconds != 0) {
            Timber.e("Add delay " + delaySeconds + " seconds");
            // delaySubscription postpones the subscription itself, so the request is not made
            // until the delay ends, and cancelling the returned Subscription during the wait stops
            // it from being sent.
            call = call.delaySubscription(delaySeconds, TimeUnit.SECONDS);
        }
        return call.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<DefaultResponse>() {
                    @Override
                    public void onCompleted() {Timber.d("onCompleted");  }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        NetworkError networkError = new NetworkError(e);
                        // Only a connectivity failure leads to offline handling; server errors and
                        // other failures go to the last branch with NetworkError's own code.
                        boolean isNoInternet = networkError.checkInternetConnectionIssue();
                        if (isNoInternet) {
                            Timber.d("No internet.");
                            // On the first attempt, keep the update locally and queue it for a later retry
                            if (retryCounter == 0) {
                                // The entity is built on the main thread from the request and the
                                // retry counter (0 here), before any disk work starts.
                                final CostEntity costEntity = new CostEntity().requestBodyToEntity(requestModel, retryCounter);
                                // Removes every "CODE:" marker from the given tracking number, so
                                // "CODE:AB123" is stored as "AB123", and a value without the
                                // marker is kept as is.
                                String systemGeneratedTrackingNumber = trackingNumber.replace("CODE:", "");
                                costEntity.setTrackingNumber(systemGeneratedTrackingNumber);
                                Timber.d("Converted res body to local db object %s", new Gson().toJson(costEntity));
                                // Database writes must stay off the main thread, so the insert,
                                // the enqueue and the failure report all run in this disk task, in
                                // that order.
                                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Timber.d("Saving the data in local db.");
                                        // With no database, the insert and enqueue are skipped,
                                        // but the failure below is still reported.
                                        if (costDb != null) {
                                            costDb.costDao().insertCost(costEntity);
                                            Timber.d("DONE!");
                                            // The id is read after the insert and passed to the
                                            // app as a string, so the app can enqueue this row by
                                            // id.
                                            App.getApp().enqueuePendingCostUpdate(String.valueOf(costEntity.getId()));
                                            Timber.d("Register to worker manager.");
                                        }
                                        // This failure is sent after the insert, handed back to the
                                        // main thread like every other callback here.
                                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                                        defaultResponse.setMsg("No internet connection detected. It will be automatically updated once there is internet connection.");
                                        defaultResponse.setResponseCode(Constants.RESPONSE_CODE_NO_INTERNET);
                                        // The callback is posted to the main thread through a new
                                        // worker because this code runs on the disk executor. The
                                        // message and code were set on NetworkError's body just
                                        // before it is handed over.
                                        AndroidSchedulers.mainThread().createWorker().schedule(() -> updateCostStatusCallback.onFailure(Constants.RESPONSE_CODE_NO_INTERNET, defaultResponse));
                                    }
                                });
                            }else {
                                // A repeat attempt that fails offline is not stored, because
                                // storing it again would add a second row for the same update. The
                                // caller just gets RESPONSE_CODE_NO_INTERNET with NetworkError's
                                // body.
                                DefaultResponse defaultResponse = networkError.getDefaultResponse();
                                updateCostStatusCallback.onFailure(Constants.RESPONSE_CODE_NO_INTERNET, defaultResponse);
                            }
                        }else {
                            // Non-connectivity errors pass NetworkError's own code and body
                            // through, and nothing is stored.
                            int responseCode = networkError.getResponseCode();
                            DefaultResponse defaultResponse = networkError.getDefaultResponse();
                            updateCostStatusCallback.onFailure(responseCode, defaultResponse);

                        }

                    }

                    @Override
                    public void onNext(DefaultResponse defaultResponse) {
                        Timber.d("onNext");
                        // The message is read up front so the false-status branch can copy it into
                        // a fresh DefaultResponse instead of passing on the reply object.
                        boolean status = defaultResponse.getStatus();
                        String message = defaultResponse.getMsg();
                        if(status){
                            // Success hands back only the server's message text; the other
                            // callbacks in this class receive a whole response object.
                            updateCostStatusCallback.onSuccess(defaultResponse.getMsg());
                        }else {
                            DefaultResponse defaultResponse1 = new DefaultResponse();
                            defaultResponse1.setMsg(message);
                            defaultResponse1.setStatus(defaultResponse.getStatus());
                            updateCostStatusCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse1);
                        }
                    }
                });
    }

    /**
     * Requests the available failed reasons. This method has no offline path, so a lost connection
     * ends in onFailure with NetworkError's code like any other error.
     */
    public Subscription getFailedReason(DefaultRequestModel requestModel, GetFailedReasonCallback getFailedReasonCallback){
        return networkService.getFailedReasons(requestModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<AvailableFailedReasonModel>() {
                    @Override
                    public void onCompleted() {Timber.d("onCompleted");  }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        NetworkError networkError = new NetworkError(e);
                        int responseCode = networkError.getResponseCode();
                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                        getFailedReasonCallback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(AvailableFailedReasonModel availableFailedReasonModel) {
                        Timber.d("onNext");
                        boolean status = availableFailedReasonModel.getStatus();
                        String message = availableFailedReasonModel.getMsg();
                        if(status){
                            getFailedReasonCallback.onSuccess(availableFailedReasonModel);
                        }else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(message);
                            defaultResponse.setStatus(availableFailedReasonModel.getStatus());
                            getFailedReasonCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }

                    }
                });
    }

    /**
     * Posts many failed updates in one request. When offline, requestBodyToEntityBulk splits the
     * request into one CostEntity per entry, all with a retry counter of 0, and each one is saved
     * and enqueued separately. No retry counter is taken here, so every offline failure of this
     * call stores its rows.
     */
    public Subscription postBulkUpdate(BulkUpdateFailedRequestModel bulkUpdateFailedRequest, PostBulkFailedUpdateCallback postBulkFailedUpdateCallback){
        return networkService.postBulkUpdateFailed(bulkUpdateFailedRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<DefaultResponse>() {
                    @Override
                    public void onCompleted() {Timber.d("onCompleted");  }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        NetworkError networkError = new NetworkError(e);
                        boolean isNoInternet = networkError.checkInternetConnectionIssue();
                        if (isNoInternet) {
                            // Keep each update locally and queue it for a later retry
                            for (final CostEntity costEntity : new CostEntity().requestBodyToEntityBulk(bulkUpdateFailedRequest, 0)){
                                // Each entity gets its own disk task, and inside each task the
                                // insert comes before the enqueue so the id is read after the row
                                // is written.
                                AppExecutors.getInstance().diskIO().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (costDb != null) {
                                            Timber.d("Saving!");
                                            costDb.costDao().insertCost(costEntity);
                                            Timber.d("Done Saving!");
                                            App.getApp().enqueuePendingCostUpdate(String.valueOf(costEntity.getId()));
                                            Timber.d("Register to worker manager.");
                                        }
                                    }
                                });
                            }
                            // onFailure runs here on the main thread as soon as the tasks are
                            // submitted, without waiting for them, so the caller can hear of the
                            // offline save before the rows are written.
                            DefaultResponse defaultResponse = networkError.getDefaultResponse();
                            defaultResponse.setMsg("No internet connection detected. It will be automatically updated once there is internet connection.");
                            defaultResponse.setResponseCode(Constants.RESPONSE_CODE_NO_INTERNET);
                            postBulkFailedUpdateCallback.onFailure(Constants.RESPONSE_CODE_NO_INTERNET, defaultResponse);
                        }else {
                            // Other errors keep NetworkError's code and body, and no rows are
                            // stored.
                            int responseCode = networkError.getResponseCode();
                            DefaultResponse defaultResponse = networkError.getDefaultResponse();
                            postBulkFailedUpdateCallback.onFailure(responseCode, defaultResponse);
                        }

                    }

                    @Override
                    public void onNext(DefaultResponse defaultResponse) {
                        Timber.d("onNext");
                        boolean status = defaultResponse.getStatus();
                        String message = defaultResponse.getMsg();
                        // Success passes the whole server response; a false status is rebuilt into
                        // a new DefaultResponse and reported with RESPONSE_CODE_FAILED.
                        if(status){
                            postBulkFailedUpdateCallback.onSuccess(defaultResponse);
                        }else {
                            DefaultResponse defaultResponse1 = new DefaultResponse();
                            defaultResponse1.setMsg(message);
                            defaultResponse1.setStatus(defaultResponse.getStatus());
                            postBulkFailedUpdateCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse1);
                        }

                    }
                });
    }

    /**
     * Sends a scan check and returns the server's ScanCheckResponseModel when its status is true.
     * Any error, including a lost connection, is reported with NetworkError's code, and nothing is
     * kept for later.
     */
    public Subscription postScanCheck(DefaultRequestModel scanCheckRequest, PostScanCheckCallback postScanCheckCallback){
        Timber.e("postScanCheck");
        return networkService.postScanCheck(scanCheckRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<ScanCheckResponseModel>() {
                    @Override
                    public void onCompleted() {Timber.d("onCompleted");  }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        NetworkError networkError = new NetworkError(e);
                        int responseCode = networkError.getResponseCode();
                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                        postScanCheckCallback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(ScanCheckResponseModel scanCheckResponseModel) {
                        Timber.d("onNext");
                        boolean status = scanCheckResponseModel.getStatus();
                        String message = scanCheckResponseModel.getMsg();
                        if(status){
                            postScanCheckCallback.onSuccess(scanCheckResponseModel);
                        }else {
                            // Only the message and status reach the caller on a false status; the
                            // rest of the scan check reply is dropped.
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(message);
                            defaultResponse.setStatus(scanCheckResponseModel.getStatus());
                            postScanCheckCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
    }

    /**
     * Sends updated dimensions for a cost. A false status or any error is reported through
     * onFailure, with no local storage.
     */
    public Subscription updateCostDimension(DefaultRequestModel updateCostDimensionRequest, UpdateCostDimensionCallback updateCostDimensionCallback){
        Timber.e("updateCostDimension");
        return networkService.updateCostDimension(updateCostDimensionRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<DefaultResponse>() {
                    @Override
                    public void onCompleted() {Timber.d("onCompleted");  }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        NetworkError networkError = new NetworkError(e);
                        int responseCode = networkError.getResponseCode();
                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                        updateCostDimensionCallback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(DefaultResponse defaultResponse) {
                        Timber.d("onNext");
                        boolean status = defaultResponse.getStatus();
                        String message = defaultResponse.getMsg();
                        if(status){
                            updateCostDimensionCallback.onSuccess(defaultResponse);
                        }else {
                            // A fresh DefaultResponse is built even though the reply already is
                            // one, so the caller gets only its message and status.
                            DefaultResponse defaultResponse1 = new DefaultResponse();
                            defaultResponse1.setMsg(message);
                            defaultResponse1.setStatus(defaultResponse.getStatus());
                            updateCostDimensionCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse1);
                        }
                    }
                });
    }

    /**
     * Asks the server to validate dimension and weight data and returns its
     * ValidateDimWeightResponse when the status is true.
     */
    public Subscription validateDimWeight(DefaultRequestModel requestModel, ValidateDimWeightCallback validateDimWeightCallback){
        Timber.e("validateDimWeight");
        return networkService.validateDimWeight(requestModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<ValidateDimWeightResponse>() {
                    // No work is needed on completion because the single result has already gone
                    // through onNext or onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        NetworkError networkError = new NetworkError(e);
                        int responseCode = networkError.getResponseCode();
                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                        validateDimWeightCallback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(ValidateDimWeightResponse validateDimWeightResponse) {
                        Timber.d("onNext");
                        boolean status = validateDimWeightResponse.getStatus();
                        String message = validateDimWeightResponse.getMsg();
                        if(status){
                            validateDimWeightCallback.onSuccess(validateDimWeightResponse);
                        }else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(message);
                            defaultResponse.setStatus(validateDimWeightResponse.getStatus());
                            validateDimWeightCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
    }

    /**
     * Runs a package search through the searchPackages endpoint and returns the CostSearchModel
     * when its status is true; a false status or an error goes to onFailure.
     */
    public Subscription costSearch(DefaultRequestModel requestModel, CostSearchCallback costSearchCallback){
        Timber.e("costSearch");
        return networkService.searchPackages(requestModel)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<CostSearchModel>() {
                    // Completion carries no data; the search result was already delivered in
                    // onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError");
                        e.printStackTrace();
                        NetworkError networkError = new NetworkError(e);
                        int responseCode = networkError.getResponseCode();
                        DefaultResponse defaultResponse = networkError.getDefaultResponse();
                        costSearchCallback.onFailure(responseCode, defaultResponse);
                    }

                    @Override
                    public void onNext(CostSearchModel costSearchModel) {
                        Timber.d("onNext");
                        boolean status = costSearchModel.getStatus();
                        String message = costSearchModel.getMsg();
                        if(status){
                            costSearchCallback.onSuccess(costSearchModel);
                        }else {
                            DefaultResponse defaultResponse = new DefaultResponse();
                            defaultResponse.setMsg(message);
                            defaultResponse.setStatus(costSearchModel.getStatus());
                            costSearchCallback.onFailure(Constants.RESPONSE_CODE_FAILED, defaultResponse);
                        }
                    }
                });
    }

    /**
     * Success carries only the message text. onFailure's type is NetworkError's code,
     * RESPONSE_CODE_FAILED or RESPONSE_CODE_NO_INTERNET, and both methods are called on the main
     * thread.
     */
    public interface UpdateCostStatusCallback{
        void onSuccess(String message);
        void onFailure(int type, DefaultResponse response);
    }

    /**
     * Both methods run on the main thread; type is RESPONSE_CODE_FAILED for a false status and
     * NetworkError's code on an error.
     */
    public interface GetFailedReasonCallback{
        void onSuccess(AvailableFailedReasonModel response);
        void onFailure(int type, DefaultResponse response);
    }

    /**
     * type is RESPONSE_CODE_NO_INTERNET when the rows were handed off for local saving, otherwise
     * RESPONSE_CODE_FAILED or NetworkError's code.
     */
    public interface PostBulkFailedUpdateCallback{
        void onSuccess(DefaultResponse response);
        void onFailure(int type, DefaultResponse response);
    }

    /**
     * onSuccess receives the full scan check reply only when its status is true.
     */
    public interface PostScanCheckCallback{
        void onSuccess(ScanCheckResponseModel response);
        void onFailure(int type, DefaultResponse response);
    }

    /**
     * onSuccess receives the server's DefaultResponse as it arrived, status and message included.
     */
    public interface UpdateCostDimensionCallback{
        void onSuccess(DefaultResponse response);
        void onFailure(int type, DefaultResponse response);
    }

    /**
     * Failures use the same type codes as the other non-offline callbacks: RESPONSE_CODE_FAILED or
     * NetworkError's code.
     */
    public interface ValidateDimWeightCallback{
        void onSuccess(ValidateDimWeightResponse response);
        void onFailure(int type, DefaultResponse response);
    }

    /**
     * onSuccess receives the whole search model, and both methods run on the main thread.
     */
    public interface CostSearchCallback{
        void onSuccess(CostSearchModel response);
        void onFailure(int type, DefaultResponse response);
    }
}
