/*
 * Carries a parcel's measured and declared size and weight values, plus their units, as Gson reads
 * them from a dim-weight check. Being Parcelable, it can move between Android components through a
 * Parcel. writeToParcel and the Parcel constructor must write and read the ten strings in the same
 * order. Values stay as strings, so parsing numbers and applying units is up to the caller.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.scan.validatedimweight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Dimweight implements Parcelable {

    /**
     * Android needs this static CREATOR to rebuild instances; createFromParcel sends the parcel to
     * the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Dimweight> CREATOR = new Parcelable.Creator<Dimweight>() {
        @Override
        public Dimweight createFromParcel(Parcel source) {
            return new Dimweight(source);
        }

        @Override
        public Dimweight[] newArray(int size) {
            return new Dimweight[size];
        }
    };
    /**
     * Each measure is a String as sent, so values like "12.5" or an empty string pass through
     * unchanged, and nothing here checks them.
     */
    @SerializedName("actual_dimweight")
    private String mActualDimweight;

    @SerializedName("actual_height")
    private String mActualHeight;

    @SerializedName("actual_length")
    private String mActualLength;

    @SerializedName("actual_weight")
    private String mActualWeight;

    @SerializedName("actual_width")
    private String mActualWidth;

    @SerializedName("chargeable_weight")
    private String mChargeableWeight;

    @SerializedName("dimension_unit")
    private String mDimensionUnit;

    @SerializedName("given_dimweight")
    private String mGivenDimweight;

    @SerializedName("given_weight")
    private String mGivenWeight;

    @SerializedName("weight_unit")
    private String mWeightUnit;

    /**
     * An empty constructor for Gson and callers that fill fields through the setters; every field
     * starts null.
     */
    public Dimweight() {

    }

    /**
     * Reads in the exact order writeToParcel writes: dimension unit and weight unit come last,
     * after the given weight, not in declaration order. Moving one read out of step would shift
     * every later value into the wrong field.
     */
    protected Dimweight(Parcel in) {
        mActualDimweight = in.readString();
        mActualHeight = in.readString();
        mActualLength = in.readString();
        mActualWeight = in.readString();
        mActualWidth = in.readString();
        mChargeableWeight = in.readString();
        mGivenDimweight = in.readString();
        mGivenWeight = in.readString();
        mDimensionUnit = in.readString();
        mWeightUnit = in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are stored.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getActualDimweight() {
        return mActualDimweight;
    }

    public void setActualDimweight(String actualDimweight) {
        this.mActualDimweight = actualDimweight;
    }

    public String getActualHeight() {
        return mActualHeight;
    }

    public void setActualHeight(String actualHeight) {
        this.mActualHeight = actualHeight;
    }

    public String getActualLength() {
        return mActualLength;
    }

    public void setActualLength(String actualLength) {
        this.mActualLength = actualLength;
    }

    public String getActualWeight() {
        return mActualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.mActualWeight = actualWeight;
    }

    public String getActualWidth() {
        return mActualWidth;
    }

    public void setActualWidth(String actualWidth) {
        this.mActualWidth = actualWidth;
    }

    public String getChargeableWeight() {
        return mChargeableWeight;
    }

    public void setChargeableWeight(String chargeableWeight) {
        this.mChargeableWeight = chargeableWeight;
    }

    public String getDimensionUnit() {
        return mDimensionUnit;
    }

    public void setDimensionUnit(String dimensionUnit) {
        this.mDimensionUnit = dimensionUnit;
    }

    public String getGivenDimweight() {
        return mGivenDimweight;
    }

    public void setGivenDimweight(String givenDimweight) {
        this.mGivenDimweight = givenDimweight;
    }

    public String getGivenWeight() {
        return mGivenWeight;
    }

    public void setGivenWeight(String givenWeight) {
        this.mGivenWeight = givenWeight;
    }

    public String getWeightUnit() {
        return mWeightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.mWeightUnit = weightUnit;
    }

    /**
     * Parcel.writeString accepts null and readString gives it back as null, so unset fields
     * survive the round trip. A new field has to go at the same position here and in the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mActualDimweight);
        dest.writeString(this.mActualHeight);
        dest.writeString(this.mActualLength);
        dest.writeString(this.mActualWeight);
        dest.writeString(this.mActualWidth);
        dest.writeString(this.mChargeableWeight);
        dest.writeString(this.mGivenDimweight);
        dest.writeString(this.mGivenWeight);
        dest.writeString(this.mDimensionUnit);
        dest.writeString(this.mWeightUnit);
    }
}
