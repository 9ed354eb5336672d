/*
 * Gson maps the driver object nested in an unpaid package onto this class: the id, email, full
 * name, ic and phone keys each fill one String field, left null when the key is missing from the
 * reply.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.unpaid;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({
        "unused"
})
public class UnpaidPackageDriver {
    // Kept as a String like the package's own ids, so no numeric parsing happens here.
    @SerializedName("id")
    private String mId;
    @SerializedName("user_email")
    private String mUserEmail;
    @SerializedName("user_fullname")
    private String mUserFullname;
    @SerializedName("user_ic")
    private String mUserIc;
    @SerializedName("user_phone")
    private String mUserPhone;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
    }

    public String getUserFullname() {
        return mUserFullname;
    }

    public void setUserFullname(String userFullname) {
        mUserFullname = userFullname;
    }

    public String getUserIc() {
        return mUserIc;
    }

    public void setUserIc(String userIc) {
        mUserIc = userIc;
    }

    public String getUserPhone() {
        return mUserPhone;
    }

    public void setUserPhone(String userPhone) {
        mUserPhone = userPhone;
    }
}
