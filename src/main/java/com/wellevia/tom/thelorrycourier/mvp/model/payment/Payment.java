/*
 * Holds one payment record as Gson parses it from JSON: attachment name, type and URL, payment
 * number and status, total amount, currency, vendor id and timestamps. Its packages key becomes a
 * list of PackageModel entries, one per package the payment covers. All scalar values are kept as
 * strings exactly as received, and the accessors pass values through unchanged. Fields missing
 * from the JSON stay null.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.payment;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.detail.PackageModel;

import java.util.List;

public class Payment {

    @SerializedName("attachment_name")
    private String mAttachmentName;
    @SerializedName("attachment_type")
    private String mAttachmentType;
    @SerializedName("attachment_url")
    private String mAttachmentUrl;
    @SerializedName("created_datetime")
    private String mCreatedDatetime;
    @SerializedName("data_status")
    private String mDataStatus;
    @SerializedName("id")
    private String mId;
    @SerializedName("payment_number")
    private String mPaymentNumber;
    @SerializedName("payment_status")
    private String mPaymentStatus;
    @SerializedName("record_datetime")
    private String mRecordDatetime;
    /**
     * A string, not a number, so a value such as "12.50" keeps its exact text and trailing zero;
     * callers must parse it before doing arithmetic and must handle null or non-numeric text
     * themselves.
     */
    @SerializedName("total_amount")
    private String mTotalAmount;
    @SerializedName("vendor_id")
    private String mVendorId;
    /**
     * Null when the packages key is absent, and an empty list when the JSON holds an empty array,
     * so callers need to handle both cases before iterating.
     */
    @SerializedName("packages")
    private List<PackageModel> packageList;
    /**
     * Unlike the other fields this one has no m prefix, but it maps the same way, from the
     * currency key.
     */
    @SerializedName("currency")
    private String currency;

    public String getAttachmentName() {
        return mAttachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        mAttachmentName = attachmentName;
    }

    public String getAttachmentType() {
        return mAttachmentType;
    }

    public void setAttachmentType(String attachmentType) {
        mAttachmentType = attachmentType;
    }

    public String getAttachmentUrl() {
        return mAttachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        mAttachmentUrl = attachmentUrl;
    }

    public String getCreatedDatetime() {
        return mCreatedDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        mCreatedDatetime = createdDatetime;
    }

    public String getDataStatus() {
        return mDataStatus;
    }

    public void setDataStatus(String dataStatus) {
        mDataStatus = dataStatus;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getPaymentNumber() {
        return mPaymentNumber;
    }

    public void setPaymentNumber(String paymentNumber) {
        mPaymentNumber = paymentNumber;
    }

    public String getPaymentStatus() {
        return mPaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    public String getRecordDatetime() {
        return mRecordDatetime;
    }

    public void setRecordDatetime(String recordDatetime) {
        mRecordDatetime = recordDatetime;
    }

    public String getTotalAmount() {
        return mTotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        mTotalAmount = totalAmount;
    }

    public String getVendorId() {
        return mVendorId;
    }

    public void setVendorId(String vendorId) {
        mVendorId = vendorId;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through it changes this
     * Payment's own state.
     */
    public List<PackageModel> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<PackageModel> packageList) {
        this.packageList = packageList;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
