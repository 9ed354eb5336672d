/*
 * Inner object of the failed-reason reply, where Gson reads the reasons key into a list of
 * FailedReasonModel and leaves it null when the key is absent.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.bulkupdate.failedreason;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AvailableFailedReasonReturnModel {

    @SerializedName("reasons")
    private List<FailedReasonModel> mReasons;

    public List<FailedReasonModel> getReasons() {
        return mReasons;
    }

    public void setReasons(List<FailedReasonModel> reasons) {
        mReasons = reasons;
    }
}
