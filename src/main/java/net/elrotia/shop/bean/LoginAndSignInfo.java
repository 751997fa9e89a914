/*
 * Holds the form state of the login and sign-up flow (phone, name, country, verification code,
 * password and flags) as a data-binding observable that can also be passed as a Parcelable.
 * activityType and isVerifyCodeTimeOut are bindable and notify through their setters; the other
 * fields are plain. writeToParcel and the Parcel constructor handle the same ten fields in the
 * same order, storing the two booleans as bytes.
 */
package net.elrotia.shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import net.elrotia.shop.BR;

public class LoginAndSignInfo extends BaseObservable implements Parcelable {
    public String phone;
    public String name;
    public String countryCode;
    public String countryName;
    public String verifyCode;
    public String password;
    public boolean isSendError;
    @Bindable
    public boolean isVerifyCodeTimeOut;
    @Bindable
    public int activityType; // 1 signIn   、signUp

    public String sn;

    public void setActivityType(int activityType) {
        this.activityType = activityType;
        notifyPropertyChanged(BR.activityType);
    }

    public void setVerifyCodeTimeOut(boolean verifyCodeTimeOut) {
        isVerifyCodeTimeOut = verifyCodeTimeOut;
        notifyPropertyChanged(BR.isVerifyCodeTimeOut);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the parcel layout: activityType, phone, name, countryCode, countryName,
        // verifyCode, timeout flag, password, sn, send-error flag. The Parcel constructor reads in
        // the same order, so a new field must be added at the same position in both places.
        parcel.writeInt(this.activityType);
        parcel.writeString(this.phone);
        parcel.writeString(this.name);
        parcel.writeString(this.countryCode);
        parcel.writeString(this.countryName);
        parcel.writeString(this.verifyCode);
        // Each boolean is written as a byte, 1 for true and 0 for false. On reading, any non-zero
        // byte becomes true.
        parcel.writeByte((byte) (this.isVerifyCodeTimeOut ? 1 : 0));
        parcel.writeString(this.password);
        parcel.writeString(this.sn);
        parcel.writeByte((byte) (this.isSendError ? 1 : 0));
    }

    /**
     * Starts an empty form: the strings are null, activityType is 0 and both flags are false.
     */
    public LoginAndSignInfo() {
    }

    public LoginAndSignInfo(Parcel in) {
        this.activityType = in.readInt();
        this.phone = in.readString();
        this.name = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.verifyCode = in.readString();
        this.isVerifyCodeTimeOut = in.readByte() != 0;
        this.password = in.readString();
        this.sn = in.readString();
        this.isSendError = in.readByte() !=0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<LoginAndSignInfo> CREATOR = new Creator<LoginAndSignInfo>() {
        @Override
        public LoginAndSignInfo createFromParcel(Parcel source) {
            return new LoginAndSignInfo(source);
        }

        @Override
        public LoginAndSignInfo[] newArray(int size) {
            return new LoginAndSignInfo[size];
        }
    };
}
