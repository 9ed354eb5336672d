/*
 * One item line in a delivery-list reply, with an id, name, platform item id, quantity and SKU,
 * each kept as the String that Gson reads.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response;

import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    private String mId;
    @SerializedName("item_name")
    private String mItemName;
    @SerializedName("item_platform_item_id")
    private String mItemPlatformItemId;
    /**
     * The quantity is a String, and Gson also accepts a bare JSON number here and keeps its text,
     * so callers must parse it themselves; "3" only becomes 3 after Integer.parseInt.
     */
    @SerializedName("item_quantity")
    private String mItemQuantity;
    @SerializedName("item_sku")
    private String mItemSku;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getItemName() {
        return mItemName;
    }

    public void setItemName(String itemName) {
        mItemName = itemName;
    }

    public String getItemPlatformItemId() {
        return mItemPlatformItemId;
    }

    public void setItemPlatformItemId(String itemPlatformItemId) {
        mItemPlatformItemId = itemPlatformItemId;
    }

    public String getItemQuantity() {
        return mItemQuantity;
    }

    public void setItemQuantity(String itemQuantity) {
        mItemQuantity = itemQuantity;
    }

    public String getItemSku() {
        return mItemSku;
    }

    public void setItemSku(String itemSku) {
        mItemSku = itemSku;
    }

}
