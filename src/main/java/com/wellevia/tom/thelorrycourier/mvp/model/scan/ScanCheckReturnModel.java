/*
 * Holds the "return" payload of a scan check: app settings, allowed remarks and statuses, cost,
 * item entries and subpackage data, all mapped by Gson through the serialized names. Typed parts
 * use the model classes, while remarks and items stay raw JSON objects. The class only stores and
 * hands back what Gson or a caller sets.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.scan;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.AvailableStatus;
import com.wellevia.tom.thelorrycourier.mvp.model.costdetail.SubpackagesItem;

import java.util.ArrayList;
import java.util.List;

public class ScanCheckReturnModel {

    @SerializedName("app_config")
    private AppConfig mAppConfig;
    /**
     * Kept as untyped JsonObject entries, so callers must read each remark's keys by name, and
     * Gson does no shape checking here.
     */
    @SerializedName("available_remarks")
    private List<JsonObject> mAvailableRemarks;
    @SerializedName("available_statuses")
    private List<AvailableStatus> mAvailableStatuses;
    @SerializedName("cost")
    private Cost mCost;
    /**
     * Also raw JsonObject entries, so a change in item layout in the reply is not caught when the
     * reply is parsed.
     */
    @SerializedName("items")
    private List<JsonObject> mItems;
    /**
     * A separate count from the reply, not computed from the subpackages list, so the two can
     * differ; it defaults to 0 when the key is absent.
     */
    @SerializedName("total_sub_package")
    private int mTotalSubPackage;
    @SerializedName("subpackages")
    private ArrayList<SubpackagesItem> subpackagesItem;

    public AppConfig getAppConfig() {
        return mAppConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.mAppConfig = appConfig;
    }

    public List<JsonObject> getAvailableRemarks() {
        return mAvailableRemarks;
    }

    public void setAvailableRemarks(List<JsonObject> availableRemarks) {
        this.mAvailableRemarks = availableRemarks;
    }

    public List<AvailableStatus> getAvailableStatuses() {
        return mAvailableStatuses;
    }

    public void setAvailableStatuses(List<AvailableStatus> availableStatuses) {
        this.mAvailableStatuses = availableStatuses;
    }

    public Cost getCost() {
        return mCost;
    }

    public void setCost(Cost cost) {
        this.mCost = cost;
    }

    public List<JsonObject> getItems() {
        return mItems;
    }

    public void setItems(List<JsonObject> items) {
        this.mItems = items;
    }

    public int getTotalSubPackage() {
        return mTotalSubPackage;
    }

    public void setTotalSubPackage(int totalSubPackage) {
        this.mTotalSubPackage = totalSubPackage;
    }

    public ArrayList<SubpackagesItem> getSubpackagesItem() {
        return subpackagesItem;
    }

    public void setSubpackagesItem(ArrayList<SubpackagesItem> subpackagesItem) {
        this.subpackagesItem = subpackagesItem;
    }
}
