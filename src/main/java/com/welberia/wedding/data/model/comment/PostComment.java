package com.welberia.wedding.data.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.post.Post;

/**
 * 内容 (作品, 文章, 笔记) 的评论
 */
public class PostComment extends Comment {

    /**
     * 评论所属的内容 (评论列表的条目带有它)
     */
    public Post post;

    public PostComment() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.post, flags);
    }

    public PostComment(Parcel in) {
        super(in);
        this.post = in.readParcelable(Post.class.getClassLoader());
    }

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
