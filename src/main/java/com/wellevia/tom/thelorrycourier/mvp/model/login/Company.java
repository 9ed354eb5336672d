/*
 * Holds the company record inside a login reply, which LoginReturnResponse exposes through
 * getCompany; Gson fills each field from the JSON key in its annotation and leaves it null when
 * that key is missing. Every value is typed as String, including ratings, credits, counts, flags
 * and date-times, so nothing is parsed or checked here and callers convert what they need. Getters
 * and setters only read and replace the fields, with no checks or side effects, so a value set by
 * hand is exactly what later serialization writes.
 */
package com.wellevia.tom.thelorrycourier.mvp.model.login;

import com.google.gson.annotations.SerializedName;

/**
 * The annotation only silences unused-member warnings; Gson still reads and writes these fields by
 * reflection whether or not any getter is ever called.
 */
@SuppressWarnings("unused")
public class Company {

    /**
     * "account_name", "account_number" and "bank" further down are separate keys; nothing here
     * ties them together or checks their format.
     */
    @SerializedName("account_name")
    private String mAccountName;
    @SerializedName("account_number")
    private String mAccountNumber;
    /**
     * "accounting_status", "activity_status", "data_status" and "status" are four distinct keys
     * held in four fields, and setting one never changes another.
     */
    @SerializedName("accounting_status")
    private String mAccountingStatus;
    @SerializedName("activity_status")
    private String mActivityStatus;
    /**
     * The single "address" string is stored next to the split street, sub_district, district,
     * city, state, province, zip and country fields; the class never builds one from the others.
     */
    @SerializedName("address")
    private String mAddress;
    /**
     * "auto_code_b2b" and "auto_code_b2c" are kept apart, and the related "is_b2b" and "is_b2c"
     * values are Strings too, so a caller must compare text rather than test a boolean.
     */
    @SerializedName("auto_code_b2b")
    private String mAutoCodeB2b;
    @SerializedName("auto_code_b2c")
    private String mAutoCodeB2c;
    /**
     * The average rating is kept as text, so a caller wanting a number must parse it: "4.5"
     * through Double.parseDouble gives 4.5, while a null value throws NullPointerException and an
     * empty one throws NumberFormatException.
     */
    @SerializedName("average_rating")
    private String mAverageRating;
    /**
     * Date-time values such as this one and "created_datetime" are held in whatever text the
     * server sends; no parsing or time-zone handling happens here.
     */
    @SerializedName("ban_lift_datetime")
    private String mBanLiftDatetime;
    @SerializedName("bank")
    private String mBank;
    /**
     * Five bonus_credit keys, the plain one and four suffixed ones, each map to a field of their
     * own; nothing here sums or relates them.
     */
    @SerializedName("bonus_credit")
    private String mBonusCredit;
    @SerializedName("bonus_credit_emy")
    private String mBonusCreditEmy;
    /**
     * A separate field from mId, and the class never links the two.
     */
    @SerializedName("bonus_credit_id")
    private String mBonusCreditId;
    @SerializedName("bonus_credit_sg")
    private String mBonusCreditSg;
    @SerializedName("bonus_credit_th")
    private String mBonusCreditTh;
    /**
     * Cash credits follow the same layout as the bonus credits: five keys and five independent
     * String fields.
     */
    @SerializedName("cash_credit")
    private String mCashCredit;
    @SerializedName("cash_credit_emy")
    private String mCashCreditEmy;
    @SerializedName("cash_credit_id")
    private String mCashCreditId;
    @SerializedName("cash_credit_sg")
    private String mCashCreditSg;
    @SerializedName("cash_credit_th")
    private String mCashCreditTh;
    @SerializedName("city")
    private String mCity;
    @SerializedName("company_name")
    private String mCompanyName;
    @SerializedName("company_number")
    private String mCompanyNumber;
    /**
     * Here country is a plain String on the company, whereas LoginReturnResponse holds its own
     * "country" key as a Country object one level up.
     */
    @SerializedName("country")
    private String mCountry;
    @SerializedName("created_datetime")
    private String mCreatedDatetime;
    @SerializedName("cross_border")
    private String mCrossBorder;
    @SerializedName("data_status")
    private String mDataStatus;
    @SerializedName("district")
    private String mDistrict;
    /**
     * Email and phone are stored as given; no format check happens here.
     */
    @SerializedName("email")
    private String mEmail;
    @SerializedName("gst_number")
    private String mGstNumber;
    /**
     * The id is a String, so comparing ids means comparing text, and "07" and "7" are not equal.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("is_b2b")
    private String mIsB2b;
    @SerializedName("is_b2c")
    private String mIsB2c;
    @SerializedName("is_lazada")
    private String mIsLazada;
    @SerializedName("jb_ikea_4x4")
    private String mJbIkea4X4;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("pickup_zone")
    private String mPickupZone;
    /**
     * The pickup zone update count is text, not an int, so incrementing it needs parsing first
     * ("2" to 2), and a missing key leaves null rather than 0.
     */
    @SerializedName("pickup_zone_updated_count")
    private String mPickupZoneUpdatedCount;
    @SerializedName("pickup_zone_updated_datetime")
    private String mPickupZoneUpdatedDatetime;
    /**
     * The JSON keys "3pl_id" and "3pl_name" start with a digit, which a Java identifier cannot, so
     * only the annotation links them to mPlId and mPlName; renaming the field keeps the mapping,
     * but changing the annotation string breaks it.
     */
    @SerializedName("3pl_id")
    private String mPlId;
    @SerializedName("3pl_name")
    private String mPlName;
    @SerializedName("province")
    private String mProvince;
    @SerializedName("record_datetime")
    private String mRecordDatetime;
    /**
     * "remarks" and "vr_remarks" are separate keys in separate fields.
     */
    @SerializedName("remarks")
    private String mRemarks;
    /**
     * The SSM number and validity are stored as received; the validity is never compared with any
     * date here.
     */
    @SerializedName("ssm_number")
    private String mSsmNumber;
    @SerializedName("ssm_validity")
    private String mSsmValidity;
    @SerializedName("state")
    private String mState;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("street")
    private String mStreet;
    @SerializedName("sub_district")
    private String mSubDistrict;
    /**
     * The time penalty is text as well, so any arithmetic on it needs parsing first.
     */
    @SerializedName("time_penalty")
    private String mTimePenalty;
    @SerializedName("updated_datetime")
    private String mUpdatedDatetime;
    @SerializedName("vr_remarks")
    private String mVrRemarks;
    /**
     * Kept as a String, so leading zeros survive: "01000" stays "01000", whereas an int would hold
     * 1000.
     */
    @SerializedName("zip")
    private String mZip;

    /**
     * Each getter below returns the stored reference directly, which is null whenever the login
     * reply lacked that key.
     */
    public String getAccountName() {
        return mAccountName;
    }

    /**
     * Setters assign without validation, so an empty or null value replaces the old one as it is.
     */
    public void setAccountName(String accountName) {
        mAccountName = accountName;
    }

    public String getAccountNumber() {
        return mAccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        mAccountNumber = accountNumber;
    }

    public String getAccountingStatus() {
        return mAccountingStatus;
    }

    public void setAccountingStatus(String accountingStatus) {
        mAccountingStatus = accountingStatus;
    }

    public String getActivityStatus() {
        return mActivityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        mActivityStatus = activityStatus;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAutoCodeB2b() {
        return mAutoCodeB2b;
    }

    public void setAutoCodeB2b(String autoCodeB2b) {
        mAutoCodeB2b = autoCodeB2b;
    }

    public String getAutoCodeB2c() {
        return mAutoCodeB2c;
    }

    public void setAutoCodeB2c(String autoCodeB2c) {
        mAutoCodeB2c = autoCodeB2c;
    }

    public String getAverageRating() {
        return mAverageRating;
    }

    public void setAverageRating(String averageRating) {
        mAverageRating = averageRating;
    }

    public String getBanLiftDatetime() {
        return mBanLiftDatetime;
    }

    public void setBanLiftDatetime(String banLiftDatetime) {
        mBanLiftDatetime = banLiftDatetime;
    }

    public String getBank() {
        return mBank;
    }

    public void setBank(String bank) {
        mBank = bank;
    }

    public String getBonusCredit() {
        return mBonusCredit;
    }

    public void setBonusCredit(String bonusCredit) {
        mBonusCredit = bonusCredit;
    }

    public String getBonusCreditEmy() {
        return mBonusCreditEmy;
    }

    public void setBonusCreditEmy(String bonusCreditEmy) {
        mBonusCreditEmy = bonusCreditEmy;
    }

    public String getBonusCreditId() {
        return mBonusCreditId;
    }

    public void setBonusCreditId(String bonusCreditId) {
        mBonusCreditId = bonusCreditId;
    }

    public String getBonusCreditSg() {
        return mBonusCreditSg;
    }

    public void setBonusCreditSg(String bonusCreditSg) {
        mBonusCreditSg = bonusCreditSg;
    }

    public String getBonusCreditTh() {
        return mBonusCreditTh;
    }

    public void setBonusCreditTh(String bonusCreditTh) {
        mBonusCreditTh = bonusCreditTh;
    }

    public String getCashCredit() {
        return mCashCredit;
    }

    public void setCashCredit(String cashCredit) {
        mCashCredit = cashCredit;
    }

    public String getCashCreditEmy() {
        return mCashCreditEmy;
    }

    public void setCashCreditEmy(String cashCreditEmy) {
        mCashCreditEmy = cashCreditEmy;
    }

    public String getCashCreditId() {
        return mCashCreditId;
    }

    public void setCashCreditId(String cashCreditId) {
        mCashCreditId = cashCreditId;
    }

    public String getCashCreditSg() {
        return mCashCreditSg;
    }

    public void setCashCreditSg(String cashCreditSg) {
        mCashCreditSg = cashCreditSg;
    }

    public String getCashCreditTh() {
        return mCashCreditTh;
    }

    public void setCashCreditTh(String cashCreditTh) {
        mCashCreditTh = cashCreditTh;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public String getCompanyNumber() {
        return mCompanyNumber;
    }

    public void setCompanyNumber(String companyNumber) {
        mCompanyNumber = companyNumber;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getCreatedDatetime() {
        return mCreatedDatetime;
    }

    /**
     * Accepts any string; nothing checks that it is a date.
     */
    public void setCreatedDatetime(String createdDatetime) {
        mCreatedDatetime = createdDatetime;
    }

    public String getCrossBorder() {
        return mCrossBorder;
    }

    public void setCrossBorder(String crossBorder) {
        mCrossBorder = crossBorder;
    }

    public String getDataStatus() {
        return mDataStatus;
    }

    public void setDataStatus(String dataStatus) {
        mDataStatus = dataStatus;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getGstNumber() {
        return mGstNumber;
    }

    public void setGstNumber(String gstNumber) {
        mGstNumber = gstNumber;
    }

    /**
     * Returns the value from the "id" key, not from the "_id"-suffixed bonus or cash credit keys.
     */
    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getIsB2b() {
        return mIsB2b;
    }

    public void setIsB2b(String isB2b) {
        mIsB2b = isB2b;
    }

    public String getIsB2c() {
        return mIsB2c;
    }

    public void setIsB2c(String isB2c) {
        mIsB2c = isB2c;
    }

    public String getIsLazada() {
        return mIsLazada;
    }

    public void setIsLazada(String isLazada) {
        mIsLazada = isLazada;
    }

    public String getJbIkea4X4() {
        return mJbIkea4X4;
    }

    public void setJbIkea4X4(String jbIkea4X4) {
        mJbIkea4X4 = jbIkea4X4;
    }

    public String getPhone() {
        return mPhone;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public String getPickupZone() {
        return mPickupZone;
    }

    public void setPickupZone(String pickupZone) {
        mPickupZone = pickupZone;
    }

    public String getPickupZoneUpdatedCount() {
        return mPickupZoneUpdatedCount;
    }

    public void setPickupZoneUpdatedCount(String pickupZoneUpdatedCount) {
        mPickupZoneUpdatedCount = pickupZoneUpdatedCount;
    }

    public String getPickupZoneUpdatedDatetime() {
        return mPickupZoneUpdatedDatetime;
    }

    public void setPickupZoneUpdatedDatetime(String pickupZoneUpdatedDatetime) {
        mPickupZoneUpdatedDatetime = pickupZoneUpdatedDatetime;
    }

    /**
     * Returns the value read from "3pl_id".
     */
    public String getPlId() {
        return mPlId;
    }

    public void setPlId(String plId) {
        mPlId = plId;
    }

    /**
     * Returns the value read from "3pl_name".
     */
    public String getPlName() {
        return mPlName;
    }

    public void setPlName(String plName) {
        mPlName = plName;
    }

    public String getProvince() {
        return mProvince;
    }

    public void setProvince(String province) {
        mProvince = province;
    }

    public String getRecordDatetime() {
        return mRecordDatetime;
    }

    public void setRecordDatetime(String recordDatetime) {
        mRecordDatetime = recordDatetime;
    }

    public String getRemarks() {
        return mRemarks;
    }

    public void setRemarks(String remarks) {
        mRemarks = remarks;
    }

    public String getSsmNumber() {
        return mSsmNumber;
    }

    public void setSsmNumber(String ssmNumber) {
        mSsmNumber = ssmNumber;
    }

    public String getSsmValidity() {
        return mSsmValidity;
    }

    public void setSsmValidity(String ssmValidity) {
        mSsmValidity = ssmValidity;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String street) {
        mStreet = street;
    }

    public String getSubDistrict() {
        return mSubDistrict;
    }

    public void setSubDistrict(String subDistrict) {
        mSubDistrict = subDistrict;
    }

    public String getTimePenalty() {
        return mTimePenalty;
    }

    public void setTimePenalty(String timePenalty) {
        mTimePenalty = timePenalty;
    }

    public String getUpdatedDatetime() {
        return mUpdatedDatetime;
    }

    public void setUpdatedDatetime(String updatedDatetime) {
        mUpdatedDatetime = updatedDatetime;
    }

    public String getVrRemarks() {
        return mVrRemarks;
    }

    public void setVrRemarks(String vrRemarks) {
        mVrRemarks = vrRemarks;
    }

    public String getZip() {
        return mZip;
    }

    /**
     * Takes the zip as a String, so any leading zeros the caller passes are kept.
     */
    public void setZip(String zip) {
        mZip = zip;
    }
}
