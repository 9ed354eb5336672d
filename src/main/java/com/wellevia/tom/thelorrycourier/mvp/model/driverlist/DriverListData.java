/*
 * Payload for a driver-list request that carries only the driver id, under the key "driverId".
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverlist;

import com.google.gson.annotations.SerializedName;

public class DriverListData {

    @SerializedName("driverId")
    private String mDriverId;

    public String getDriverId() {
        return mDriverId;
    }

    public void setDriverId(String driverId) {
        mDriverId = driverId;
    }
}
