package com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response;

import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.PickupDropoffModel;

import java.util.List;

/**
 * One row of the first-mile or last-mile list. Keys are those of the cost-detail Cost. The id is
 * text; bulk update parses it as an int, and PackageAdapterV draws a row whose id is empty as its
 * loading placeholder.
 */
public class Cost {

    @SerializedName("id")
    private String mId;
    @SerializedName("package_tracking_number")
    private String mPackageTrackingNumber;
    @SerializedName("tlo_status_description")
    private String mTloStatusDescription;
    @SerializedName("pickup")
    private PickupDropoffModel mPickup;
    @SerializedName("dropoff")
    private PickupDropoffModel mDropoff;
    @SerializedName("package_retail_price")
    private String mPackageRetailPrice;
    @SerializedName("package_retail_price_currency")
    private String mPackageRetailPriceCurrency;
    @SerializedName("payment_method")
    private String mPaymentMethod;
    @SerializedName("items")
    private List<Item> mItems;
    /**
     * Bulk selection state of the row, kept on the device only: transient, so Gson neither reads
     * nor writes it.
     */
    private transient boolean mSelected;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getPackageTrackingNumber() {
        return mPackageTrackingNumber;
    }

    public String getTloStatusDescription() {
        return mTloStatusDescription;
    }

    public PickupDropoffModel getPickup() {
        return mPickup;
    }

    public PickupDropoffModel getDropoff() {
        return mDropoff;
    }

    public String getPackageRetailPrice() {
        return mPackageRetailPrice;
    }

    public String getPackageRetailPriceCurrency() {
        return mPackageRetailPriceCurrency;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
