/*
 * Groups the login payload's three nested objects, company, country and user, each built by Gson
 * from its own key; when a key is absent, its getter returns null.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.login;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginReturnResponse {

    @SerializedName("company")
    private Company mCompany;
    @SerializedName("country")
    private Country mCountry;
    @SerializedName("user")
    private User mUser;

    public Company getCompany() {
        return mCompany;
    }

    public void setCompany(Company company) {
        mCompany = company;
    }

    public Country getCountry() {
        return mCountry;
    }

    public void setCountry(Country country) {
        mCountry = country;
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
    }

}
