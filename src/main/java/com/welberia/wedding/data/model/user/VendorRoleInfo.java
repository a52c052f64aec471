/*
 * Describes one vendor category: the title shown, the role value used in queries, and a level. It
 * can be sent through a Parcel with the field order title, role, level. The class has no
 * no-argument constructor, so code outside the Parcel path must supply all three values up front.
 */
package com.welberia.wedding.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家分类的标签: 显示的标题, 查询用的角色, 等级
 */
public class VendorRoleInfo implements Parcelable {
    public String title;
    public String role;
    public int level;

    /**
     * The constructor stores the values as given. Null strings are kept and later written to the
     * Parcel as they are.
     */
    public VendorRoleInfo(String title, String role, int level) {
        this.title = title;
        this.role = role;
        this.level = level;
    }

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "VendorRoleInfo{" +
                "title='" + title + '\'' +
                ", role='" + role + '\'' +
                ", level=" + level +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match VendorRoleInfo(Parcel). The two strings sit next to each other, so
        // swapping title and role would go unnoticed until the wrong text appears on screen.
        dest.writeString(this.title);
        dest.writeString(this.role);
        dest.writeInt(this.level);
    }

    public VendorRoleInfo(Parcel in) {
        this.title = in.readString();
        this.role = in.readString();
        this.level = in.readInt();
    }

    /**
     * The static creator the platform uses to rebuild instances. It reads the fields in the order
     * they were written.
     */
    public static final Parcelable.Creator<VendorRoleInfo> CREATOR = new Parcelable.Creator<VendorRoleInfo>() {
        @Override
        public VendorRoleInfo createFromParcel(Parcel source) {
            return new VendorRoleInfo(source);
        }

        @Override
        public VendorRoleInfo[] newArray(int size) {
            return new VendorRoleInfo[size];
        }
    };
}
