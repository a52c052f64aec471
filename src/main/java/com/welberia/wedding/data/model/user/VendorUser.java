/*
 * Holds a vendor's profile, read by Gson from JSON (the price comes from the "price_range" key),
 * and carries it between Android components as a Parcelable. writeToParcel writes the inherited
 * User part first and then this class's own fields. The Parcel constructor reads them back in
 * exactly that sequence, so a field added to one method must be added to the other at the same
 * position.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.comment.VendorComment;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.Work;

import java.util.ArrayList;
import java.util.List;

public class VendorUser extends User {
    public float         score;
    public VendorAddress address;
    public ArrayList<String> roles;
    @SerializedName("price_range") public VendorPrice        price;
    public                         List<Work>    works;
    public                         List<VendorComment> comments;
        public                     List<VendorContact> contacts;
    public                     PicInfo       cover;

    public VendorUser() {
    }

    @Override
    public String toString() {
        return "VendorUser{" +
                "score=" + score +
                ", location=" + location +
                ", roles=" + roles +
                ", price=" + price +
                ", works=" + works +
                ", comments=" + comments +
                ", contacts=" + contacts +
                "} " + super.toString();
    }

    /**
     * Android uses this to rebuild a VendorUser from a Parcel. Each instance is built through the
     * Parcel constructor below, so reads and writes stay in step.
     */
    public static final Parcelable.Creator<VendorUser> CREATOR = new Parcelable.Creator<VendorUser>() {
        @Override
        public VendorUser createFromParcel(Parcel source) {
            return new VendorUser(source);
        }

        @Override
        public VendorUser[] newArray(int size) {
            return new VendorUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data goes first because the Parcel constructor calls super(in) before
        // reading anything else. Moving this call would shift every later read onto the wrong
        // bytes.
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.score);
        // writeParcelable also handles a null address or price. readParcelable then returns null
        // for it on the reading side.
        dest.writeParcelable(this.address, flags);
        dest.writeStringList(this.roles);
        dest.writeParcelable(this.price, flags);
        // A null list is written as a marker, and createTypedArrayList turns that marker back into
        // null rather than an empty list.
        dest.writeTypedList(this.works);
        dest.writeTypedList(this.comments);
        dest.writeTypedList(this.contacts);
    }

    /**
     * Reads values in the same order writeToParcel writes them. Each list is rebuilt with its
     * element type's CREATOR.
     */
    public VendorUser(Parcel in) {
        super(in);
        this.score = in.readFloat();
        this.address = in.readParcelable(VendorAddress.class.getClassLoader());
        this.roles = in.createStringArrayList();
        this.price = in.readParcelable(VendorPrice.class.getClassLoader());
        this.works = in.createTypedArrayList(Work.CREATOR);
        this.comments = in.createTypedArrayList(VendorComment.CREATOR);
        this.contacts = in.createTypedArrayList(VendorContact.CREATOR);
    }
}
