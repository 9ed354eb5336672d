/*
 * Holds one cost's detail as Gson fills it, exposes every field through a getter with no
 * conversion, and copies itself into and out of a Parcel. Text fields keep the reply's strings,
 * while the boolean and float fields fall back to false and 0f. Pickup, dropoff, statuses and
 * sub-packages go through their own Parcelable code, and the two JsonObject lists go through
 * toJson and fromJson. A field added to the class must be written in writeToParcel and read in the
 * Parcel constructor at the same place, or every value read after it shifts.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.costdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The cost under "return" in the cost detail reply. It uses the same keys as the scan Cost and
 * also carries the lists the detail screen needs: items, available statuses and remarks, and the
 * expected sub-packages. Every list is null when its key is missing.
 * Parcelable so DialogEditDimension can take it in its arguments; the Parcel constructor reads
 * back exactly what writeToParcel writes, in the same order.
 */
public class Cost implements Parcelable {

    /**
     * Measured dimensions arrive as text and are kept as text; no parsing happens in this class.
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
     * Null when the key is missing; writeParcelable and readParcelable carry that null across the
     * Parcel.
     */
    @SerializedName("pickup")
    private PickupDropoffModel mPickup;
    @SerializedName("dropoff")
    private PickupDropoffModel mDropoff;
    @SerializedName("id")
    private String mId;
    @SerializedName("package_id")
    private String mPackageId;
    /**
     * Price and its currency come as separate strings; nothing here combines or formats them.
     */
    @SerializedName("package_retail_price")
    private String mPackageRetailPrice;
    @SerializedName("package_retail_price_currency")
    private String mPackageRetailPriceCurrency;
    @SerializedName("package_tracking_number")
    private String mPackageTrackingNumber;
    @SerializedName("package_volume_weight")
    private String mPackageVolumeWeight;
    @SerializedName("package_weight")
    private String mPackageWeight;
    @SerializedName("payment_method")
    private String mPaymentMethod;
    @SerializedName("tlo_status_description")
    private String mTloStatusDescription;
    @SerializedName("volume_unit")
    private String mVolumeUnit;
    @SerializedName("weight_unit")
    private String mWeightUnit;
    /**
     * Primitive boolean: an absent key reads as false.
     */
    @SerializedName("add_sub_packages")
    private boolean mAddSubPackages;
    /**
     * The key update_dimweight feeds isDimEditEnable, as in the scan Cost.
     */
    @SerializedName("update_dimweight")
    private boolean mDimEditEnable;
    /**
     * Primitive floats: an absent max_* key reads as a limit of 0f.
     */
    @SerializedName("max_height")
    private float mMaxHeight;
    /**
     * As with max_height, a missing key reads as 0f; this class does no range check against the
     * actual dimensions.
     */
    @SerializedName("max_length")
    private float mMaxLength;
    @SerializedName("max_width")
    private float mMaxWidth;
    @SerializedName("max_weight")
    private float mMaxWeight;
    /**
     * Raw objects; the screen reads their "item_quantity" and "item_name" keys by name.
     */
    @SerializedName("items")
    private List<JsonObject> mItems;
    /**
     * Parsed into AvailableStatus objects, unlike the two raw JsonObject lists.
     */
    @SerializedName("available_statuses")
    private List<AvailableStatus> mAvailableStatuses;
    /**
     * Raw objects; the remarks dialog reads their "id", "name", "type" and "status" keys by name.
     */
    @SerializedName("available_remarks")
    private List<JsonObject> mAvailableRemarks;
    /**
     * Null when the key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("subpackages")
    private List<SubpackagesItem> mSubpackagesItem;

    public String getActualDimWeight() {
        return mActualDimWeight;
    }

    public String getActualHeight() {
        return mActualHeight;
    }

    public String getActualLength() {
        return mActualLength;
    }

    public String getActualVolume() {
        return mActualVolume;
    }

    public String getActualWeight() {
        return mActualWeight;
    }

    public String getActualWidth() {
        return mActualWidth;
    }

    public String getChargeableWeight() {
        return mChargeableWeight;
    }

    public String getCostStatus() {
        return mCostStatus;
    }

    public String getDimensionUnit() {
        return mDimensionUnit;
    }

    public PickupDropoffModel getPickup() {
        return mPickup;
    }

    public PickupDropoffModel getDropoff() {
        return mDropoff;
    }

    public String getId() {
        return mId;
    }

    public String getPackageId() {
        return mPackageId;
    }

    public String getPackageRetailPrice() {
        return mPackageRetailPrice;
    }

    public String getPackageRetailPriceCurrency() {
        return mPackageRetailPriceCurrency;
    }

    public String getPackageTrackingNumber() {
        return mPackageTrackingNumber;
    }

    public String getPackageVolumeWeight() {
        return mPackageVolumeWeight;
    }

    public String getPackageWeight() {
        return mPackageWeight;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public String getTloStatusDescription() {
        return mTloStatusDescription;
    }

    public String getVolumeUnit() {
        return mVolumeUnit;
    }

    public String getWeightUnit() {
        return mWeightUnit;
    }

    public boolean isAddSubPackages() {
        return mAddSubPackages;
    }

    public boolean isDimEditEnable() {
        return mDimEditEnable;
    }

    public float getMaxHeight() {
        return mMaxHeight;
    }

    public float getMaxLength() {
        return mMaxLength;
    }

    public float getMaxWidth() {
        return mMaxWidth;
    }

    public float getMaxWeight() {
        return mMaxWeight;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this Cost.
     */
    public List<JsonObject> getItems() {
        return mItems;
    }

    public List<AvailableStatus> getAvailableStatuses() {
        return mAvailableStatuses;
    }

    public List<JsonObject> getAvailableRemarks() {
        return mAvailableRemarks;
    }

    public List<SubpackagesItem> getSubpackagesItem() {
        return mSubpackagesItem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every write here pairs with the read at the same place in the Parcel constructor; Parcel
        // has no keys, so order alone matches values to fields.
        dest.writeString(this.mActualDimWeight);
        dest.writeString(this.mActualHeight);
        dest.writeString(this.mActualLength);
        dest.writeString(this.mActualVolume);
        dest.writeString(this.mActualWeight);
        dest.writeString(this.mActualWidth);
        dest.writeString(this.mChargeableWeight);
        dest.writeString(this.mCostStatus);
        dest.writeString(this.mDimensionUnit);
        // writeParcelable records the class name and a null marker, so a missing pickup or dropoff
        // comes back as null.
        dest.writeParcelable(this.mPickup, flags);
        dest.writeParcelable(this.mDropoff, flags);
        dest.writeString(this.mId);
        dest.writeString(this.mPackageId);
        dest.writeString(this.mPackageRetailPrice);
        dest.writeString(this.mPackageRetailPriceCurrency);
        dest.writeString(this.mPackageTrackingNumber);
        dest.writeString(this.mPackageVolumeWeight);
        dest.writeString(this.mPackageWeight);
        dest.writeString(this.mPaymentMethod);
        dest.writeString(this.mTloStatusDescription);
        dest.writeString(this.mVolumeUnit);
        dest.writeString(this.mWeightUnit);
        // Booleans go as one byte, 1 or 0, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.mAddSubPackages ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mDimEditEnable ? (byte) 1 : (byte) 0);
        // Floats are written as they are, so 0f from a missing key travels as 0f too.
        dest.writeFloat(this.mMaxHeight);
        dest.writeFloat(this.mMaxLength);
        dest.writeFloat(this.mMaxWidth);
        dest.writeFloat(this.mMaxWeight);
        // JsonObject is not Parcelable, so the raw lists travel as their JSON text.
        dest.writeString(toJson(this.mItems));
        // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
        // null rather than an empty list.
        dest.writeTypedList(this.mAvailableStatuses);
        dest.writeString(toJson(this.mAvailableRemarks));
        dest.writeTypedList(this.mSubpackagesItem);
    }

    public Cost() {
    }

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
        // The class loader lets readParcelable find PickupDropoffModel's CREATOR from the class
        // name that writeParcelable wrote.
        this.mPickup = in.readParcelable(PickupDropoffModel.class.getClassLoader());
        this.mDropoff = in.readParcelable(PickupDropoffModel.class.getClassLoader());
        this.mId = in.readString();
        this.mPackageId = in.readString();
        this.mPackageRetailPrice = in.readString();
        this.mPackageRetailPriceCurrency = in.readString();
        this.mPackageTrackingNumber = in.readString();
        this.mPackageVolumeWeight = in.readString();
        this.mPackageWeight = in.readString();
        this.mPaymentMethod = in.readString();
        this.mTloStatusDescription = in.readString();
        this.mVolumeUnit = in.readString();
        this.mWeightUnit = in.readString();
        // Read back in the order written: add_sub_packages first, then update_dimweight.
        this.mAddSubPackages = in.readByte() != 0;
        this.mDimEditEnable = in.readByte() != 0;
        this.mMaxHeight = in.readFloat();
        this.mMaxLength = in.readFloat();
        this.mMaxWidth = in.readFloat();
        this.mMaxWeight = in.readFloat();
        // The JSON text written by toJson is parsed back, so items and available_remarks return as
        // fresh JsonObject lists with the same keys.
        this.mItems = fromJson(in.readString());
        this.mAvailableStatuses = in.createTypedArrayList(AvailableStatus.CREATOR);
        this.mAvailableRemarks = fromJson(in.readString());
        // Same null rule as the statuses list above: a null list that was written comes back null.
        this.mSubpackagesItem = in.createTypedArrayList(SubpackagesItem.CREATOR);
    }

    /**
     * Null stays null, so a missing list is still missing after the round trip; for example, a
     * list holding {"item_name":"Box","item_quantity":"2"} becomes the text
     * [{"item_name":"Box","item_quantity":"2"}].
     */
    private static String toJson(List<JsonObject> list) {
        return list == null ? null : new Gson().toJson(list);
    }

    /**
     * The anonymous TypeToken keeps the element type, so Gson builds JsonObject elements; given
     * the text from toJson, it returns a list equal in content to the one written.
     */
    private static List<JsonObject> fromJson(String json) {
        return json == null ? null : new Gson().fromJson(json, new TypeToken<List<JsonObject>>() {
        }.getType());
    }

    @Override
    public int describeContents() {
        // Zero, because none of the written values holds a file descriptor.
        return 0;
    }

    /**
     * Parcel and Bundle reads find this static CREATOR by name and build each Cost through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Cost> CREATOR = new Parcelable.Creator<Cost>() {
        @Override
        public Cost createFromParcel(Parcel source) {
            return new Cost(source);
        }

        @Override
        public Cost[] newArray(int size) {
            // Creates an empty array of the requested size for Parcel's array reads.
            return new Cost[size];
        }
    };
}
