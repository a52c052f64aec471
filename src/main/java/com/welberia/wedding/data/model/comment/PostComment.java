/*
 * Marks a comment on a post; it adds no fields, so parceling goes entirely through Comment's
 * layout.
 */
package com.welberia.wedding.data.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 内容 (作品, 文章, 笔记) 的评论
 */
public class PostComment extends Comment {

    public PostComment() {
    }

    public PostComment(Parcel in) {
        super(in);
    }

    /**
     * Declared here so a Parcel read through it yields a PostComment instead of a plain Comment.
     */
    public static final Parcelable.Creator<PostComment> CREATOR = new Parcelable.Creator<PostComment>() {
        @Override
        public PostComment createFromParcel(Parcel source) {
            return new PostComment(source);
        }

        @Override
        public PostComment[] newArray(int size) {
            return new PostComment[size];
        }
    };
}
