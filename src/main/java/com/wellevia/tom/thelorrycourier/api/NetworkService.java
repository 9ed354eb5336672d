/*
 * Declares the Retrofit endpoint set for a partner courier backend; each method is an HTTP POST
 * whose single argument is sent as the request body. Each call returns an RxJava 1 Observable, so
 * the Retrofit instance must use an RxJava call adapter, and the request is sent when the
 * Observable is subscribed to. Sixteen methods take the shared DefaultRequestModel, while five
 * take request types of their own. Paths mix leading-slash and relative forms, which Retrofit
 * resolves differently against the base URL.
 */
package com.wellevia.tom.thelorrycourier.api;

import com.wellevia.tom.thelorrycourier.mvp.model.DefaultResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.bulkupdatefailed.BulkUpdateFailedRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.failedreason.AvailableFailedReasonModel;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.request.CheckSubRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.response.CheckSubResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.CostDetailResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.request.DeliveryListRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response.DeliveryListResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.DriverListRequest;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.DriverListResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.login.LoginResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.merchant.MerchantResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.ReceiptUploadHistoryResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.ScanCheckResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight.ValidateDimWeightResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.search.CostSearchModel;
import com.wellevia.tom.thelorrycourier.mvp.model.status.StatusResponse;
import com.wellevia.tom.thelorrycourier.mvp.model.unpaid.UnpaidListResponseModel;
import com.wellevia.tom.thelorrycourier.mvp.model.uploadimage.UploadImageResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface NetworkService {
    /**
     * The same DefaultRequestModel type carries the body for login as for most other calls, so its
     * fields must cover every such endpoint.
     */
    @POST("/partner/login")
    Observable<LoginResponse> login(@Body DefaultRequestModel requestModel);

    @POST("/partner/status")
    Observable<StatusResponse> getStatusList(@Body DefaultRequestModel requestModel);

    @POST("/partner/attachment/upload")
    Observable<UploadImageResponse> uploadImage(@Body DefaultRequestModel requestModel);

    /**
     * Without a leading slash Retrofit resolves this path against the base URL's own path, while
     * slash-prefixed paths replace it; the two forms hit the same server path only when the base
     * URL has no path.
     */
    @POST("partner/package/updateDimweight")
    Observable<DefaultResponse> updateCostDimension(@Body DefaultRequestModel requestModel);

    @POST("partner/package/validateDimWeight")
    Observable<ValidateDimWeightResponse> validateDimWeight(@Body DefaultRequestModel requestModel);

    @POST("/partner/cost/details")
    Observable<CostDetailResponseModel> getCostDetail(@Body DefaultRequestModel requestModel);

    @POST("/partner/cost/updateStatus")
    Observable<DefaultResponse> updateCostStatus(@Body DefaultRequestModel defaultRequestModel);

    @POST("/partner/package/unpaid")
    Observable<UnpaidListResponseModel>  getUnpaidList(@Body DefaultRequestModel requestModel);

    @POST("/partner/payment/create")
    Observable<DefaultResponse> uploadReceipt(@Body DefaultRequestModel defaultRequestModel);

    /**
     * The list call and the detail call below share one response type, so a single model must
     * parse both payloads.
     */
    @POST("/partner/payment")
    Observable<ReceiptUploadHistoryResponseModel> getUploadReceiptHistoryList(@Body DefaultRequestModel requestModel);

    @POST("/partner/payment/get")
    Observable<ReceiptUploadHistoryResponseModel> getUploadReceiptHistoryDetail(@Body DefaultRequestModel requestModel);

    @POST("/partner/package/addSubPackages")
    Observable<DefaultResponse> addSubPackages(@Body DefaultRequestModel defaultRequestModel);

    @POST("/partner/reason")
    Observable<AvailableFailedReasonModel> getFailedReasons(@Body DefaultRequestModel defaultRequestModel);

    /**
     * This is the only update call that takes a dedicated request model rather than
     * DefaultRequestModel.
     */
    @POST("/partner/cost/bulkUpdatePickupFailed")
    Observable<DefaultResponse> postBulkUpdateFailed(@Body BulkUpdateFailedRequestModel defaultRequestModel);

    @POST("partner/package/check")
    Observable<ScanCheckResponseModel> postScanCheck(@Body DefaultRequestModel defaultRequestModel);

    /**
     * First-mile and last-mile calls share both request and response types and differ only in the
     * path.
     */
    @POST("/partner/cost/firstMile")
    Observable<DeliveryListResponse> getFirstMileDriverParcel(@Body DeliveryListRequest deliveryListRequest);

    @POST("/partner/cost/lastMile")
    Observable<DeliveryListResponse> getLastMileDriverParcel(@Body DeliveryListRequest deliveryListRequest);

    @POST("partner/package/search")
    Observable<CostSearchModel> searchPackages(@Body DefaultRequestModel defaultRequestModel);

    @POST("/partner/assignment")
    Observable<MerchantResponse> getMerchantList(@Body DefaultRequestModel defaultRequestModel);

    /**
     * Takes a DriverListRequest, not the shared model, and returns drivers with packages.
     */
    @POST("/partner/driver/withPackage")
    Observable<DriverListResponse> getDriverList(@Body DriverListRequest request);

    /**
     * Checks sub-packages with a CheckSubRequest before they are added through addSubPackages,
     * which uses the shared model instead.
     */
    @POST("/partner/package/validateSubPackages")
    Observable<CheckSubResponse> checkSubPackages(@Body CheckSubRequest request);
}
