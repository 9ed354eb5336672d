/*
 * Gson target for the return object of the unpaid-list reply; the packages key becomes a list of
 * UnpaidPackage, and stays null when the key is absent.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.unpaid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings({
        "unused"
})
public class UnpaidListReturnResponseModel {

    @SerializedName("packages")
    private List<UnpaidPackage> mPackages;

    public List<UnpaidPackage> getPackages() {
        return mPackages;
    }

    public void setPackages(List<UnpaidPackage> packages) {
        mPackages = packages;
    }

}
