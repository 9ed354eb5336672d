package com.wellevia.tom.thelorrycourier.mvp.model.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.PickupDropoffModel;

/**
 * The dropoff contact of a scanned Cost. It needs its own CREATOR because Cost reads it back with
 * readParcelable.
 */
public class Dropoff extends PickupDropoffModel {

    public Dropoff() {
    }

    protected Dropoff(Parcel in) {
        super(in);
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
