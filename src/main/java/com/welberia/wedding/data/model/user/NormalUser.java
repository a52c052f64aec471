/*
 * Adds gender and a profile cover to User and extends its parcel layout: User's fields first, then
 * gender, then cover.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 非商家的用户 (type 0, 8, 9)
 */
public class NormalUser extends User {
    /**
     * "f" 或 "m"
     */
    public String gender;
    public UserCover cover;

    public NormalUser() {
    }

    @Override
    public String toString() {
        return "NormalUser{" +
                "gender='" + gender + '\'' +
                ", cover=" + cover +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first because NormalUser(Parcel) calls super(in) before
        // reading gender and cover; both sides share this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.gender);
        dest.writeParcelable(this.cover, flags);
    }

    public NormalUser(Parcel in) {
        super(in);
        this.gender = in.readString();
        this.cover = in.readParcelable(UserCover.class.getClassLoader());
    }

    /**
     * Lets a NormalUser held in a User field, as in Comment.user, come back as NormalUser with its
     * extra fields after parceling.
     */
    public static final Parcelable.Creator<NormalUser> CREATOR = new Parcelable.Creator<NormalUser>() {
        @Override
        public NormalUser createFromParcel(Parcel source) {
            return new NormalUser(source);
        }

        @Override
        public NormalUser[] newArray(int size) {
            return new NormalUser[size];
        }
    };
}
