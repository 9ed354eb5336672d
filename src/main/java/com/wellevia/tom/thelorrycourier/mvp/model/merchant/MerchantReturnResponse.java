package com.wellevia.tom.thelorrycourier.mvp.model.merchant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload under "return" in the assignment reply. Null when "assignments" is missing.
 */
public class MerchantReturnResponse {

    @SerializedName("assignments")
    private List<Assignment> mAssignments;

    public List<Assignment> getAssignments() {
        return mAssignments;
    }
}
