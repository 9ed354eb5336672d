package com.wellevia.tom.thelorrycourier.mvp.model.scan;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.PickupDropoffModel;

/**
 * The pickup contact of a scanned Cost. It needs its own CREATOR because Cost reads it back with
 * readParcelable.
 */
public class Pickup extends PickupDropoffModel {

    public Pickup() {
    }

    protected Pickup(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Pickup> CREATOR = new Parcelable.Creator<Pickup>() {
        @Override
        public Pickup createFromParcel(Parcel source) {
            return new Pickup(source);
        }

        @Override
        public Pickup[] newArray(int size) {
            return new Pickup[size];
        }
    };
}
