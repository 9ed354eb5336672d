package com.wellevia.tom.thelorrycourier.mvp.model.costdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One expected sub-package of a cost, listed under "subpackages" in the cost detail and scan check
 * replies. Parcelable because the cost-detail Cost writes its list with writeTypedList.
 */
public class SubpackagesItem implements Parcelable {

    @SerializedName("tracking_number")
    private String mTrackingNumber;

    public String getTrackingNumber() {
        return mTrackingNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTrackingNumber);
    }

    public SubpackagesItem() {
    }

    protected SubpackagesItem(Parcel in) {
        this.mTrackingNumber = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SubpackagesItem> CREATOR = new Parcelable.Creator<SubpackagesItem>() {
        @Override
        public SubpackagesItem createFromParcel(Parcel source) {
            return new SubpackagesItem(source);
        }

        @Override
        public SubpackagesItem[] newArray(int size) {
            return new SubpackagesItem[size];
        }
    };
}
