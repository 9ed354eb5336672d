/*
 * Describes one package line inside a Payment, as Gson parses it from JSON: ids, tracking number,
 * retail price and its currency, payment link and status, and timestamps. All values are kept as
 * strings exactly as received, and the getters and setters pass them through unchanged. Missing
 * keys leave their fields null.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.payment.detail;

import com.google.gson.annotations.SerializedName;

public class PackageModel {

    @SerializedName("data_status")
    private String mDataStatus;
    @SerializedName("id")
    private String mId;
    @SerializedName("package_id")
    private String mPackageId;
    /**
     * The price is stored as text, for example "25.00", so it must be parsed before any sum, and
     * parsing can fail on null or empty values.
     */
    @SerializedName("package_retail_price")
    private String mPackageRetailPrice;
    /**
     * The blank line below does not detach this annotation; it still applies to the next
     * declaration, so package_retail_price_currency fills the currency field.
     */
    @SerializedName("package_retail_price_currency")

    private String currency;
    @SerializedName("package_tracking_number")
    private String mPackageTrackingNumber;
    @SerializedName("payment_id")
    private String mPaymentId;
    @SerializedName("payment_status")
    private String mPaymentStatus;
    @SerializedName("record_datetime")
    private String mRecordDatetime;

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

    public String getPackageId() {
        return mPackageId;
    }

    public void setPackageId(String packageId) {
        mPackageId = packageId;
    }

    /**
     * Returns the value read from package_retail_price_currency, even though the getter is named
     * only for currency.
     */
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPackageRetailPrice() {
        return mPackageRetailPrice;
    }

    public void setPackageRetailPrice(String packageRetailPrice) {
        mPackageRetailPrice = packageRetailPrice;
    }

    public String getPackageTrackingNumber() {
        return mPackageTrackingNumber;
    }

    public void setPackageTrackingNumber(String packageTrackingNumber) {
        mPackageTrackingNumber = packageTrackingNumber;
    }

    public String getPaymentId() {
        return mPaymentId;
    }

    public void setPaymentId(String paymentId) {
        mPaymentId = paymentId;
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
}
