/*
 * One driver entry from the driver-list reply, holding the id, plate number and full name under
 * their JSON keys; each field stays null when its key is absent from the reply.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverlist;

import com.google.gson.annotations.SerializedName;

public class Driver {

    @SerializedName("id")
    private String mId;
    @SerializedName("plate_number")
    private String mPlateNumber;
    @SerializedName("user_fullname")
    private String mUserFullname;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getPlateNumber() {
        return mPlateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        mPlateNumber = plateNumber;
    }

    public String getUserFullname() {
        return mUserFullname;
    }

    public void setUserFullname(String userFullname) {
        mUserFullname = userFullname;
    }

}
