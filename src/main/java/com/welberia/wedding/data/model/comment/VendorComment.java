package com.welberia.wedding.data.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.post.Post;

/**
 * 商家的评论
 */
public class VendorComment extends Comment {

    /**
     * 评论所属的内容 (评论列表的条目读取它)
     */
    public Post post;

    public VendorComment() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.post, flags);
    }

    public VendorComment(Parcel in) {
        super(in);
        this.post = in.readParcelable(Post.class.getClassLoader());
    }

    public static final Parcelable.Creator<VendorComment> CREATOR = new Parcelable.Creator<VendorComment>() {
        @Override
        public VendorComment createFromParcel(Parcel source) {
            return new VendorComment(source);
        }

        @Override
        public VendorComment[] newArray(int size) {
            return new VendorComment[size];
        }
    };
}
