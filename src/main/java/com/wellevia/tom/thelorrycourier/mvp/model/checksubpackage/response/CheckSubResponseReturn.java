/*
 * Result part of the sub-package check reply, with lists of valid and invalid sub-package numbers
 * and a total count, each left null when its key is missing.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.checksubpackage.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckSubResponseReturn {
    @SerializedName("invalid_sub_packages")
    private List<String> mInvalidSubPackages;
    /**
     * The total is read as sent, and nothing here ties it to the two list sizes, so 3 valid and 1
     * invalid need not make it 4.
     */
    @SerializedName("total_sub_package")
    private Long mTotalSubPackage;
    @SerializedName("valid_sub_packages")
    private List<String> mValidSubPackages;

    public List<String> getInvalidSubPackages() {
        return mInvalidSubPackages;
    }

    public void setInvalidSubPackages(List<String> invalidSubPackages) {
        mInvalidSubPackages = invalidSubPackages;
    }

    public Long getTotalSubPackage() {
        return mTotalSubPackage;
    }

    public void setTotalSubPackage(Long totalSubPackage) {
        mTotalSubPackage = totalSubPackage;
    }

    public List<String> getValidSubPackages() {
        return mValidSubPackages;
    }

    public void setValidSubPackages(List<String> validSubPackages) {
        mValidSubPackages = validSubPackages;
    }

}
