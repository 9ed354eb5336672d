/*
 * Carries the cost and measurement details of one scanned package, filled by Gson from JSON and
 * able to travel between Android components as a Parcelable. Measurements, prices and statuses
 * arrive as strings. The max height, length, width and weight limits are floats, and two boolean
 * flags are primitives, so absent keys leave them at 0 or false rather than null. Nested pickup
 * and dropoff data come as Pickup and Dropoff objects. writeToParcel and the Parcel constructor
 * must read and write fields in the same order and with matching types, because a Parcel carries
 * no field names.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Cost implements Parcelable{

    /**
     * Dimensions are strings as received, so a value like "30" must be parsed before comparing it
     * with the float limits below.
     */
    @SerializedName("actual_dim_weight")
    private String mActualDimWeight;
    @SerializedName("actual_height")
    private String mActualHeight;
    @SerializedName("actual_length")
    private String mActualLength;
    @SerializedName("actual_volume")
    private String mActualVolume;
    @SerializedName("actual_weight")
    private String mActualWeight;
    @SerializedName("actual_width")
    private String mActualWidth;
    @SerializedName("chargeable_weight")
    private String mChargeableWeight;
    @SerializedName("cost_status")
    private String mCostStatus;
    @SerializedName("dimension_unit")
    private String mDimensionUnit;
    /**
     * Written and read with writeParcelable and readParcelable, so the Dropoff type must itself
     * implement Parcelable.
     */
    @SerializedName("dropoff")
    private Dropoff mDropoff;
    @SerializedName("id")
    private String mId;
    @SerializedName("package_id")
    private String mPackageId;
    @SerializedName("package_retail_price")
    private String mPackageRetailPrice;
    @SerializedName("package_retail_price_currency")
    private String mPackageRetailPriceCurrency;
    @SerializedName("package_tracking_number")
    private String mPackageTrackingNumber;
    @SerializedName("package_weight")
    private String mPackageWeight;
    @SerializedName("payment_method")
    private String mPaymentMethod;
    @SerializedName("payment_status")
    private String mPaymentStatus;
    @SerializedName("pickup")
    private Pickup mPickup;
    @SerializedName("tlo_status")
    private String mTloStatus;
    @SerializedName("tlo_status_description")
    private String mTloStatusDescription;
    @SerializedName("volume_unit")
    private String mVolumeUnit;
    @SerializedName("weight_unit")
    private String mWeightUnit;
    /**
     * A primitive boolean, so a missing add_sub_packages key reads as false; nothing here can tell
     * "absent" apart from an explicit false.
     */
    @SerializedName("add_sub_packages")
    private boolean addSubPackages;
    @SerializedName("package_volume_weight")
    private String packageVolumeWeight;
    /**
     * The JSON key update_dimweight feeds this field, whose Java name is unrelated to the key.
     */
    @SerializedName("update_dimweight")
    private boolean isDimEditEnable;
    /**
     * The four max limits default to 0 when their keys are absent, so code that compares a
     * measurement against them must treat 0 carefully; a limit of 0 would reject every positive
     * value.
     */
    @SerializedName("max_height")
    private float maxHeight;
    @SerializedName("max_length")
    private float maxLength;
    @SerializedName("max_width")
    private float maxWidth;
    @SerializedName("max_weight")
    private float maxWeight;

    public String getActualDimWeight() {
        return mActualDimWeight;
    }

    public void setActualDimWeight(String actualDimWeight) {
        mActualDimWeight = actualDimWeight;
    }

    public String getActualHeight() {
        return mActualHeight;
    }

    public void setActualHeight(String actualHeight) {
        mActualHeight = actualHeight;
    }

    public String getActualLength() {
        return mActualLength;
    }

    public void setActualLength(String actualLength) {
        mActualLength = actualLength;
    }

    public String getActualVolume() {
        return mActualVolume;
    }

    public void setActualVolume(String actualVolume) {
        mActualVolume = actualVolume;
    }

    public String getActualWeight() {
        return mActualWeight;
    }

    public void setActualWeight(String actualWeight) {
        mActualWeight = actualWeight;
    }

    public String getActualWidth() {
        return mActualWidth;
    }

    public void setActualWidth(String actualWidth) {
        mActualWidth = actualWidth;
    }

    public String getChargeableWeight() {
        return mChargeableWeight;
    }

    public void setChargeableWeight(String chargeableWeight) {
        mChargeableWeight = chargeableWeight;
    }

    public String getCostStatus() {
        return mCostStatus;
    }

    public void setCostStatus(String costStatus) {
        mCostStatus = costStatus;
    }

    public String getDimensionUnit() {
        return mDimensionUnit;
    }

    public void setDimensionUnit(String dimensionUnit) {
        mDimensionUnit = dimensionUnit;
    }

    public Dropoff getDropoff() {
        return mDropoff;
    }

    public void setDropoff(Dropoff dropoff) {
        mDropoff = dropoff;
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

    public String getPackageTrackingNumber() {
        return mPackageTrackingNumber;
    }

    public void setPackageTrackingNumber(String packageTrackingNumber) {
        mPackageTrackingNumber = packageTrackingNumber;
    }

    public String getPackageWeight() {
        return mPackageWeight;
    }

    public void setPackageWeight(String packageWeight) {
        mPackageWeight = packageWeight;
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

    public Pickup getPickup() {
        return mPickup;
    }

    public void setPickup(Pickup pickup) {
        mPickup = pickup;
    }

    public String getTloStatus() {
        return mTloStatus;
    }

    public void setTloStatus(String tloStatus) {
        mTloStatus = tloStatus;
    }

    public String getTloStatusDescription() {
        return mTloStatusDescription;
    }

    public void setTloStatusDescription(String tloStatusDescription) {
        mTloStatusDescription = tloStatusDescription;
    }

    public String getVolumeUnit() {
        return mVolumeUnit;
    }

    public void setVolumeUnit(String volumeUnit) {
        mVolumeUnit = volumeUnit;
    }

    public String getWeightUnit() {
        return mWeightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        mWeightUnit = weightUnit;
    }

    public boolean isAddSubPackages() {
        return addSubPackages;
    }

    public void setAddSubPackages(boolean addSubPackages) {
        this.addSubPackages = addSubPackages;
    }

    public String getPackageVolumeWeight() {
        return packageVolumeWeight;
    }

    public void setPackageVolumeWeight(String packageVolumeWeight) {
        this.packageVolumeWeight = packageVolumeWeight;
    }

    public boolean isDimEditEnable() {
        return isDimEditEnable;
    }

    public void setDimEditEnable(boolean dimEditEnable) {
        isDimEditEnable = dimEditEnable;
    }

    public float getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
    }

    public float getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(float maxLength) {
        this.maxLength = maxLength;
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public float getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(float maxWeight) {
        this.maxWeight = maxWeight;
    }

    /**
     * The field order here is the wire format. For example, if a new string were written after mId
     * but read elsewhere in the constructor, mPackageId would receive the new value and every
     * later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mActualDimWeight);
        dest.writeString(this.mActualHeight);
        dest.writeString(this.mActualLength);
        dest.writeString(this.mActualVolume);
        dest.writeString(this.mActualWeight);
        dest.writeString(this.mActualWidth);
        dest.writeString(this.mChargeableWeight);
        dest.writeString(this.mCostStatus);
        dest.writeString(this.mDimensionUnit);
        // Passes flags through so the nested object is written with the same options as this one.
        dest.writeParcelable(this.mDropoff, flags);
        dest.writeString(this.mId);
        dest.writeString(this.mPackageId);
        dest.writeString(this.mPackageRetailPrice);
        dest.writeString(this.mPackageRetailPriceCurrency);
        dest.writeString(this.mPackageTrackingNumber);
        dest.writeString(this.mPackageWeight);
        dest.writeString(this.mPaymentMethod);
        dest.writeString(this.mPaymentStatus);
        dest.writeParcelable(this.mPickup, flags);
        dest.writeString(this.mTloStatus);
        dest.writeString(this.mTloStatusDescription);
        dest.writeString(this.mVolumeUnit);
        dest.writeString(this.mWeightUnit);
        // Parcel has no boolean write used here, so each flag is stored as one byte: true becomes
        // 1 and false becomes 0.
        dest.writeByte(this.addSubPackages ? (byte) 1 : (byte) 0);
        dest.writeString(this.packageVolumeWeight);
        dest.writeByte(this.isDimEditEnable ? (byte) 1 : (byte) 0);
        // Each float is written in order as height, length, width and weight, and must be read
        // back in that same order.
        dest.writeFloat(this.maxHeight);
        dest.writeFloat(this.maxLength);
        dest.writeFloat(this.maxWidth);
        dest.writeFloat(this.maxWeight);
    }

    /**
     * Gives Gson and other callers a way to build an empty instance; every field starts null,
     * false or 0 until it is set.
     */
    public Cost() {
    }

    /**
     * Rebuilds a Cost by reading values in exactly the order writeToParcel wrote them; each read
     * consumes the next value, so one mismatched step corrupts every field after it.
     */
    protected Cost(Parcel in) {
        this.mActualDimWeight = in.readString();
        this.mActualHeight = in.readString();
        this.mActualLength = in.readString();
        this.mActualVolume = in.readString();
        this.mActualWeight = in.readString();
        this.mActualWidth = in.readString();
        this.mChargeableWeight = in.readString();
        this.mCostStatus = in.readString();
        this.mDimensionUnit = in.readString();
        // The Dropoff class loader is passed so the Parcel can locate the concrete class named in
        // the stream when recreating the nested object.
        this.mDropoff = in.readParcelable(Dropoff.class.getClassLoader());
        this.mId = in.readString();
        this.mPackageId = in.readString();
        this.mPackageRetailPrice = in.readString();
        this.mPackageRetailPriceCurrency = in.readString();
        this.mPackageTrackingNumber = in.readString();
        this.mPackageWeight = in.readString();
        this.mPaymentMethod = in.readString();
        this.mPaymentStatus = in.readString();
        this.mPickup = in.readParcelable(Pickup.class.getClassLoader());
        this.mTloStatus = in.readString();
        this.mTloStatusDescription = in.readString();
        this.mVolumeUnit = in.readString();
        this.mWeightUnit = in.readString();
        // Any nonzero byte counts as true, so the 1 written for true reads back as true and the 0
        // written for false reads back as false.
        this.addSubPackages = in.readByte() != 0;
        this.packageVolumeWeight = in.readString();
        this.isDimEditEnable = in.readByte() != 0;
        this.maxHeight = in.readFloat();
        this.maxLength = in.readFloat();
        this.maxWidth = in.readFloat();
        this.maxWeight = in.readFloat();
    }

    /**
     * Returns 0 to report that the written contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by that exact name to rebuild Cost objects
     * from a Parcel, for example when one is passed in an Intent extra.
     */
    public static final Parcelable.Creator<Cost> CREATOR = new Parcelable.Creator<Cost>() {
        @Override
        public Cost createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new Cost(source);
        }

        @Override
        public Cost[] newArray(int size) {
            // Returns an array whose slots are all null; Android uses it when it needs a Cost
            // array of a given size.
            return new Cost[size];
        }
    };
}
