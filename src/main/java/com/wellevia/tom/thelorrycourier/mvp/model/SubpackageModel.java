/*
 * Plain holder for two tracking-number strings, trackingNo and scanTrackingNo, that are set and
 * read only through accessors, with no checks and no defaults beyond null.
 */
package com.wellevia.tom.thelorrycourier.mvp.model;

public class SubpackageModel {
    private String trackingNo;
    private String scanTrackingNo;

    public void setTrackingNo(String trackingNo){
        this.trackingNo = trackingNo;
    }
    public String getTrackingNo(){
        return this.trackingNo;
    }

    public String getScanTrackingNo() {
        return scanTrackingNo;
    }

    public void setScanTrackingNo(String scanTrackingNo) {
        this.scanTrackingNo = scanTrackingNo;
    }
}
