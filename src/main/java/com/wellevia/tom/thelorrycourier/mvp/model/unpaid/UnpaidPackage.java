/*
 * Gson maps one entry of the unpaid packages list onto this class, keeping every price, status,
 * method and timestamp as the raw string the reply holds, and the nested driver object as an
 * UnpaidPackageDriver. Beyond the reply fields it carries one selection flag that callers change
 * through setSelected.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.unpaid;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class UnpaidPackage {

    // cost_id and id arrive as separate keys and are stored separately; neither is converted to a
    // number.
    @SerializedName("cost_id")
    private String mCostId;
    @SerializedName("id")
    private String mId;
    // Price and currency are kept as separate strings; nothing here parses or formats them, so a
    // caller that needs arithmetic must convert the text itself.
    @SerializedName("package_retail_price")
    private String mPackageRetailPrice;
    @SerializedName("package_retail_price_currency")
    private String mPackageRetailPriceCurrency;
    @SerializedName("package_status")
    private String mPackageStatus;
    @SerializedName("package_tracking_number")
    private String mPackageTrackingNumber;
    @SerializedName("payment_method")
    private String mPaymentMethod;
    @SerializedName("payment_status")
    private String mPaymentStatus;

    // The three timestamps are held unparsed; a key missing from the reply leaves its field null.
    @SerializedName("outbound_datetime")
    private String outboundDateTime;

    @SerializedName("out_for_delivery_datetime")
    private String outForDeliveryDatetime;

    @SerializedName("delivered_datetime")
    private String deliveredDateTime;

    // Has no SerializedName, so Gson reads it only from a key spelled isSelected; as a primitive
    // it starts false when that key is absent.
    private boolean isSelected;

    // Nested driver object; null when the reply has no driver key.
    @SerializedName("driver")
    private UnpaidPackageDriver driver;

    public String getCostId() {
        return mCostId;
    }

    public void setCostId(String costId) {
        mCostId = costId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getPackageRetailPrice() {
        return mPackageRetailPrice;
    }

    public void setPackageRetailPrice(String packageRetailPrice) {
        mPackageRetailPrice = packageRetailPrice;
    }

    public String getPackageRetailPriceCurrency() {
        return mPackageRetailPriceCurrency;
    }

    public void setPackageRetailPriceCurrency(String packageRetailPriceCurrency) {
        mPackageRetailPriceCurrency = packageRetailPriceCurrency;
    }

    public String getPackageStatus() {
        return mPackageStatus;
    }

    public void setPackageStatus(String packageStatus) {
        mPackageStatus = packageStatus;
    }

    public String getPackageTrackingNumber() {
        return mPackageTrackingNumber;
    }

    public void setPackageTrackingNumber(String packageTrackingNumber) {
        mPackageTrackingNumber = packageTrackingNumber;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        mPaymentMethod = paymentMethod;
    }

    public String getPaymentStatus() {
        return mPaymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        mPaymentStatus = paymentStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getOutForDeliveryDatetime() {
        return outForDeliveryDatetime;
    }

    public void setOutForDeliveryDatetime(String outForDeliveryDatetime) {
        this.outForDeliveryDatetime = outForDeliveryDatetime;
    }

    public String getOutboundDateTime() {
        return outboundDateTime;
    }

    public void setOutboundDateTime(String outboundDateTime) {
        this.outboundDateTime = outboundDateTime;
    }

    public String getDeliveredDateTime() {
        return deliveredDateTime;
    }

    public void setDeliveredDateTime(String deliveredDateTime) {
        this.deliveredDateTime = deliveredDateTime;
    }

    public UnpaidPackageDriver getDriver() {
        return driver;
    }

    public void setDriver(UnpaidPackageDriver driver) {
        this.driver = driver;
    }
}
