package com.wellevia.tom.thelorrycourier.mvp.model.costdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Pickup or dropoff contact of a cost. The cost-detail Cost holds one of each, and a delivery list
 * Cost reuses it for the addresses on its card. Parcelable because the cost-detail Cost writes it
 * with writeParcelable.
 */
public class PickupDropoffModel implements Parcelable {

    @SerializedName("name")
    private String mName;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("full_address")
    private String mFullAddress;

    public String getName() {
        return mName;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getFullAddress() {
        return mFullAddress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mPhone);
        dest.writeString(this.mFullAddress);
    }

    public PickupDropoffModel() {
    }

    protected PickupDropoffModel(Parcel in) {
        this.mName = in.readString();
        this.mPhone = in.readString();
        this.mFullAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PickupDropoffModel> CREATOR = new Parcelable.Creator<PickupDropoffModel>() {
        @Override
        public PickupDropoffModel createFromParcel(Parcel source) {
            return new PickupDropoffModel(source);
        }

        @Override
        public PickupDropoffModel[] newArray(int size) {
            return new PickupDropoffModel[size];
        }
    };
}
