package com.wellevia.tom.thelorrycourier.mvp.model.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Dropoff contact of a scanned Cost. Parcelable because Cost writes it with writeParcelable.
 */
public class Dropoff implements Parcelable {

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

    public Dropoff() {
    }

    protected Dropoff(Parcel in) {
        this.mName = in.readString();
        this.mPhone = in.readString();
        this.mFullAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Dropoff> CREATOR = new Parcelable.Creator<Dropoff>() {
        @Override
        public Dropoff createFromParcel(Parcel source) {
            return new Dropoff(source);
        }

        @Override
        public Dropoff[] newArray(int size) {
            return new Dropoff[size];
        }
    };
}
