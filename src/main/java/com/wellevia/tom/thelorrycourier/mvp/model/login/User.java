/*
 * Carries one user record between JSON and Java. Gson fills each private field from the JSON key
 * named in its SerializedName annotation, and the class exposes every field through a plain getter
 * and setter pair. Every value is held as a String and never parsed or checked here, including
 * coordinates, ratings, flags and timestamps, so callers must convert and validate them. The
 * fields share no logic, so setters may be called in any order and no call depends on another.
 * Nothing is synchronized, so an instance shared across threads needs outside locking.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor and writes fields by
 * reflection. Renaming a Java field is therefore harmless, while changing an annotation string
 * changes which JSON key is read and written. A key missing from the JSON leaves its field null,
 * and with Gson's default settings null fields are left out when the object is serialized back to
 * JSON.
 */
public class User {

    /**
     * Because the field type is String, Gson's string adapter also accepts a JSON number or
     * boolean here and stores its text. A server sending 123 or "123" yields the same "123".
     */
    @SerializedName("access_token")
    private String mAccessToken;
    /**
     * Kept as raw text, and nothing in this class compares it with the current time. Any expiry
     * check has to parse this string in whatever format the server sends.
     */
    @SerializedName("access_token_expiry_datetime")
    private String mAccessTokenExpiryDatetime;
    /**
     * account_status, activity_status, online_status, data_status and status are five separate
     * keys with five separate fields, and setting one never updates any of the others.
     */
    @SerializedName("account_status")
    private String mAccountStatus;
    @SerializedName("activity_status")
    private String mActivityStatus;
    @SerializedName("app_switch_permission")
    private String mAppSwitchPermission;
    @SerializedName("app_version")
    private String mAppVersion;
    @SerializedName("avatar")
    private String mAvatar;
    /**
     * Flag-like values such as beta_user, is_btm and test_user stay strings. A caller must compare
     * against the exact text the server uses rather than test a boolean.
     */
    @SerializedName("beta_user")
    private String mBetaUser;
    @SerializedName("bt_id")
    private String mBtId;
    @SerializedName("bt_token")
    private String mBtToken;
    @SerializedName("company_id")
    private String mCompanyId;
    @SerializedName("created_datetime")
    private String mCreatedDatetime;
    @SerializedName("data_status")
    private String mDataStatus;
    @SerializedName("distribution_account")
    private String mDistributionAccount;
    @SerializedName("driver_number")
    private String mDriverNumber;
    @SerializedName("id")
    private String mId;
    @SerializedName("is_btm")
    private String mIsBtm;
    @SerializedName("last_login")
    private String mLastLogin;
    /**
     * The lat and lng values are kept as text, so callers that need arithmetic must parse them
     * first. A null value makes Double.parseDouble throw NullPointerException, and non-numeric
     * text makes it throw NumberFormatException.
     */
    @SerializedName("lat")
    private String mLat;
    @SerializedName("license_expiry")
    private String mLicenseExpiry;
    @SerializedName("lng")
    private String mLng;
    @SerializedName("online_status")
    private String mOnlineStatus;
    @SerializedName("online_transport")
    private String mOnlineTransport;
    /**
     * password and user_password map to two distinct JSON keys held in two independent fields.
     * This class never copies one into the other, so code reading one must not assume the other is
     * set.
     */
    @SerializedName("password")
    private String mPassword;
    @SerializedName("platform")
    private String mPlatform;
    /**
     * profile_picture_host, profile_picture_path and profile_picture_url are stored independently.
     * The url field is not built from host and path here, so each must come from the JSON or be
     * set explicitly.
     */
    @SerializedName("profile_picture_host")
    private String mProfilePictureHost;
    @SerializedName("profile_picture_path")
    private String mProfilePicturePath;
    @SerializedName("profile_picture_url")
    private String mProfilePictureUrl;
    /**
     * Stored as received, so a rating sent as the string "4.50" stays "4.50" rather than becoming
     * 4.5. Any rounding or comparison happens after the caller parses it.
     */
    @SerializedName("rating")
    private String mRating;
    @SerializedName("record_datetime")
    private String mRecordDatetime;
    @SerializedName("registration_token")
    private String mRegistrationToken;
    /**
     * registration_token_v2 is a separate key from registration_token, so a payload carrying only
     * one of them leaves the other null.
     */
    @SerializedName("registration_token_v2")
    private String mRegistrationTokenV2;
    @SerializedName("remarks")
    private String mRemarks;
    @SerializedName("reset_password_token")
    private String mResetPasswordToken;
    /**
     * Like the other expiry fields, this value is raw text that this class never interprets.
     */
    @SerializedName("reset_password_token_expiry")
    private String mResetPasswordTokenExpiry;
    @SerializedName("salt")
    private String mSalt;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("test_user")
    private String mTestUser;
    @SerializedName("updated_datetime")
    private String mUpdatedDatetime;
    @SerializedName("user_email")
    private String mUserEmail;
    @SerializedName("user_emergency_fullname")
    private String mUserEmergencyFullname;
    @SerializedName("user_emergency_phone")
    private String mUserEmergencyPhone;
    @SerializedName("user_fullname")
    private String mUserFullname;
    @SerializedName("user_group")
    private String mUserGroup;
    @SerializedName("user_ic")
    private String mUserIc;
    /**
     * Amounts held here must be parsed before arithmetic. Adding "12.50" and "3" as strings gives
     * "12.503" rather than 15.5.
     */
    @SerializedName("user_owedfare")
    private String mUserOwedfare;
    @SerializedName("user_password")
    private String mUserPassword;
    @SerializedName("user_phone")
    private String mUserPhone;
    @SerializedName("user_shortname")
    private String mUserShortname;
    @SerializedName("username")
    private String mUsername;
    @SerializedName("vocasional_expiry")
    private String mVocasionalExpiry;

    /**
     * Each getter returns the stored reference directly with no copy or default. It yields null
     * whenever the key was absent from the parsed JSON or the setter was given null.
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Each setter assigns without validation, trimming or null checks. The new value replaces the
     * old one outright and is what the next getter call and the next Gson serialization see.
     */
    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessTokenExpiryDatetime() {
        return mAccessTokenExpiryDatetime;
    }

    public void setAccessTokenExpiryDatetime(String accessTokenExpiryDatetime) {
        mAccessTokenExpiryDatetime = accessTokenExpiryDatetime;
    }

    public String getAccountStatus() {
        return mAccountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        mAccountStatus = accountStatus;
    }

    public String getActivityStatus() {
        return mActivityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        mActivityStatus = activityStatus;
    }

    public String getAppSwitchPermission() {
        return mAppSwitchPermission;
    }

    public void setAppSwitchPermission(String appSwitchPermission) {
        mAppSwitchPermission = appSwitchPermission;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getBetaUser() {
        return mBetaUser;
    }

    public void setBetaUser(String betaUser) {
        mBetaUser = betaUser;
    }

    public String getBtId() {
        return mBtId;
    }

    public void setBtId(String btId) {
        mBtId = btId;
    }

    public String getBtToken() {
        return mBtToken;
    }

    public void setBtToken(String btToken) {
        mBtToken = btToken;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    public String getCreatedDatetime() {
        return mCreatedDatetime;
    }

    public void setCreatedDatetime(String createdDatetime) {
        mCreatedDatetime = createdDatetime;
    }

    public String getDataStatus() {
        return mDataStatus;
    }

    public void setDataStatus(String dataStatus) {
        mDataStatus = dataStatus;
    }

    public String getDistributionAccount() {
        return mDistributionAccount;
    }

    public void setDistributionAccount(String distributionAccount) {
        mDistributionAccount = distributionAccount;
    }

    public String getDriverNumber() {
        return mDriverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        mDriverNumber = driverNumber;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsBtm() {
        return mIsBtm;
    }

    public void setIsBtm(String isBtm) {
        mIsBtm = isBtm;
    }

    public String getLastLogin() {
        return mLastLogin;
    }

    public void setLastLogin(String lastLogin) {
        mLastLogin = lastLogin;
    }

    public String getLat() {
        return mLat;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public String getLicenseExpiry() {
        return mLicenseExpiry;
    }

    public void setLicenseExpiry(String licenseExpiry) {
        mLicenseExpiry = licenseExpiry;
    }

    public String getLng() {
        return mLng;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

    public String getOnlineStatus() {
        return mOnlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        mOnlineStatus = onlineStatus;
    }

    public String getOnlineTransport() {
        return mOnlineTransport;
    }

    public void setOnlineTransport(String onlineTransport) {
        mOnlineTransport = onlineTransport;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public String getProfilePictureHost() {
        return mProfilePictureHost;
    }

    public void setProfilePictureHost(String profilePictureHost) {
        mProfilePictureHost = profilePictureHost;
    }

    public String getProfilePicturePath() {
        return mProfilePicturePath;
    }

    public void setProfilePicturePath(String profilePicturePath) {
        mProfilePicturePath = profilePicturePath;
    }

    public String getProfilePictureUrl() {
        return mProfilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        mProfilePictureUrl = profilePictureUrl;
    }

    public String getRating() {
        return mRating;
    }

    public void setRating(String rating) {
        mRating = rating;
    }

    public String getRecordDatetime() {
        return mRecordDatetime;
    }

    public void setRecordDatetime(String recordDatetime) {
        mRecordDatetime = recordDatetime;
    }

    public String getRegistrationToken() {
        return mRegistrationToken;
    }

    public void setRegistrationToken(String registrationToken) {
        mRegistrationToken = registrationToken;
    }

    public String getRegistrationTokenV2() {
        return mRegistrationTokenV2;
    }

    public void setRegistrationTokenV2(String registrationTokenV2) {
        mRegistrationTokenV2 = registrationTokenV2;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public void setRemarks(String remarks) {
        mRemarks = remarks;
    }

    public String getResetPasswordToken() {
        return mResetPasswordToken;
    }

    public void setResetPasswordToken(String resetPasswordToken) {
        mResetPasswordToken = resetPasswordToken;
    }

    public String getResetPasswordTokenExpiry() {
        return mResetPasswordTokenExpiry;
    }

    public void setResetPasswordTokenExpiry(String resetPasswordTokenExpiry) {
        mResetPasswordTokenExpiry = resetPasswordTokenExpiry;
    }

    public String getSalt() {
        return mSalt;
    }

    public void setSalt(String salt) {
        mSalt = salt;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getTestUser() {
        return mTestUser;
    }

    public void setTestUser(String testUser) {
        mTestUser = testUser;
    }

    public String getUpdatedDatetime() {
        return mUpdatedDatetime;
    }

    public void setUpdatedDatetime(String updatedDatetime) {
        mUpdatedDatetime = updatedDatetime;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String userEmail) {
        mUserEmail = userEmail;
    }

    public String getUserEmergencyFullname() {
        return mUserEmergencyFullname;
    }

    public void setUserEmergencyFullname(String userEmergencyFullname) {
        mUserEmergencyFullname = userEmergencyFullname;
    }

    public String getUserEmergencyPhone() {
        return mUserEmergencyPhone;
    }

    public void setUserEmergencyPhone(String userEmergencyPhone) {
        mUserEmergencyPhone = userEmergencyPhone;
    }

    public String getUserFullname() {
        return mUserFullname;
    }

    public void setUserFullname(String userFullname) {
        mUserFullname = userFullname;
    }

    public String getUserGroup() {
        return mUserGroup;
    }

    public void setUserGroup(String userGroup) {
        mUserGroup = userGroup;
    }

    public String getUserIc() {
        return mUserIc;
    }

    public void setUserIc(String userIc) {
        mUserIc = userIc;
    }

    public String getUserOwedfare() {
        return mUserOwedfare;
    }

    public void setUserOwedfare(String userOwedfare) {
        mUserOwedfare = userOwedfare;
    }

    public String getUserPassword() {
        return mUserPassword;
    }

    public void setUserPassword(String userPassword) {
        mUserPassword = userPassword;
    }

    public String getUserPhone() {
        return mUserPhone;
    }

    public void setUserPhone(String userPhone) {
        mUserPhone = userPhone;
    }

    public String getUserShortname() {
        return mUserShortname;
    }

    public void setUserShortname(String userShortname) {
        mUserShortname = userShortname;
    }

    /**
     * username, user_shortname and user_fullname come from three different keys. None is derived
     * from another here, so displaying a fallback name when one is null is up to the caller.
     */
    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    /**
     * vocasional_expiry and license_expiry are independent text fields. Checking either against a
     * date needs parsing by the caller, and a null means the key was absent or explicitly cleared.
     */
    public String getVocasionalExpiry() {
        return mVocasionalExpiry;
    }

    public void setVocasionalExpiry(String vocasionalExpiry) {
        mVocasionalExpiry = vocasionalExpiry;
    }
}
