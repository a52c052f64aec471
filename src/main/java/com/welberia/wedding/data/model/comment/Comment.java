/*
 * Models one comment as Gson fills it from JSON and as it travels between Android components in a
 * Parcel. writeToParcel and the Parcel constructor handle the fields in one fixed order: id, user,
 * content, createAt, post. Nested objects go through writeParcelable, which records their runtime
 * class, so readParcelable rebuilds that class through its own CREATOR. The nested Content holds
 * the text and parcels it as a single string.
 */
package com.welberia.wedding.data.model.comment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.user.User;

import java.util.Date;

/**
 * 评论; 正文在 content.text
 */
public class Comment implements Parcelable {
    /**
     * Gson accepts either "_id" or "id" for this value; if one JSON object carries both, the one
     * processed last wins.
     */
    @SerializedName(value = "_id", alternate = {"id"})
    public int id;
    public User user;
    public Content content;
    @SerializedName(value = "createAt", alternate = {"create_at"})
    public Date createAt;
    /**
     * 评论所属的内容 (评论列表的条目读取它)
     */
    public Post post;

    public Comment() {
    }

    @Override
    public String toString() {
        return "Comment{" +
                "id=" + id +
                ", user=" + user +
                ", content=" + content +
                ", createAt=" + createAt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.content, flags);
        // A null date is written as -1 so the reader can restore null; a Date at exactly -1 ms
        // from the epoch also comes back as null.
        dest.writeLong(this.createAt != null ? this.createAt.getTime() : -1);
        dest.writeParcelable(this.post, flags);
    }

    /**
     * Reads in the exact write order; a field added to writeToParcel must be read here at the same
     * position, or every later field is misread.
     */
    public Comment(Parcel in) {
        this.id = in.readInt();
        // readParcelable returns null when null was written, and otherwise an instance of the
        // concrete class recorded at write time, such as a User subclass.
        this.user = in.readParcelable(User.class.getClassLoader());
        this.content = in.readParcelable(Content.class.getClassLoader());
        long tmpCreateAt = in.readLong();
        this.createAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        this.post = in.readParcelable(Post.class.getClassLoader());
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * 评论正文
     */
    public static class Content implements Parcelable {
        public String text;

        public Content() {
        }

        @Override
        public String toString() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
        }

        public Content(Parcel in) {
            this.text = in.readString();
        }

        public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
