package com.wellevia.tom.thelorrycourier.mvp.model.driverlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload under "return" in the driver list reply. Null when "drivers" is missing.
 */
public class DriverListResponseReturn {

    @SerializedName("drivers")
    private List<Driver> mDrivers;

    public List<Driver> getDrivers() {
        return mDrivers;
    }
}
