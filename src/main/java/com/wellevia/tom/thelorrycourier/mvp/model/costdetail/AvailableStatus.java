package com.wellevia.tom.thelorrycourier.mvp.model.costdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A status the driver may move a cost to, listed under "available_statuses". The three need_*
 * flags are text that callers compare with "true", ignoring case; a JSON boolean is read as that
 * text too. Parcelable because the cost-detail Cost writes its list with writeTypedList.
 */
public class AvailableStatus implements Parcelable {

    /**
     * Sent back as the statusId of the update, so it is text like every other request id.
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("tlo_status")
    private String mTloStatus;
    @SerializedName("tlo_status_description")
    private String mTloStatusDescription;
    @SerializedName("need_signature")
    private String mNeedSignature;
    @SerializedName("need_remarks")
    private String mNeedRemarks;
    /**
     * The key carries the same "packpage" spelling as the getter.
     */
    @SerializedName("need_validate_sub_packpage")
    private String mNeedValidateSubPackpage;

    public String getId() {
        return mId;
    }

    public String getTloStatus() {
        return mTloStatus;
    }

    public String getTloStatusDescription() {
        return mTloStatusDescription;
    }

    public String getNeedSignature() {
        return mNeedSignature;
    }

    public String getNeedRemarks() {
        return mNeedRemarks;
    }

    public String getNeedValidateSubPackpage() {
        return mNeedValidateSubPackpage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mTloStatus);
        dest.writeString(this.mTloStatusDescription);
        dest.writeString(this.mNeedSignature);
        dest.writeString(this.mNeedRemarks);
        dest.writeString(this.mNeedValidateSubPackpage);
    }

    public AvailableStatus() {
    }

    protected AvailableStatus(Parcel in) {
        this.mId = in.readString();
        this.mTloStatus = in.readString();
        this.mTloStatusDescription = in.readString();
        this.mNeedSignature = in.readString();
        this.mNeedRemarks = in.readString();
        this.mNeedValidateSubPackpage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AvailableStatus> CREATOR = new Parcelable.Creator<AvailableStatus>() {
        @Override
        public AvailableStatus createFromParcel(Parcel source) {
            return new AvailableStatus(source);
        }

        @Override
        public AvailableStatus[] newArray(int size) {
            return new AvailableStatus[size];
        }
    };
}
