/*
 * Gson maps the JSON key "available_remarks" onto a list of remark items, which a plain getter and
 * setter pair read and replace.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.costdetail.remarks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableRemarksModel {

    @SerializedName("available_remarks")
    private List<AvailableRemarkModelItem> mAvailableRemarks;

    public List<AvailableRemarkModelItem> getAvailableRemarks() {
        return mAvailableRemarks;
    }

    public void setAvailableRemarks(List<AvailableRemarkModelItem> availableRemarks) {
        mAvailableRemarks = availableRemarks;
    }
}
