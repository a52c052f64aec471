/*
 * Extra data for an article: its id, its comments with a total count, and three recommendation
 * lists, layered on the inherited PostRelations state. Gson maps the long recommendation keys onto
 * the shorter field names. For parcelling, the parent writes first, then the id, comments, total
 * and the three Article lists, and the Parcel constructor reads them in that same sequence after
 * super(in).
 */
package com.welberia.wedding.data.model.article;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.comment.Comment;
import com.welberia.wedding.data.model.post.PostRelations;

import java.util.List;

public class ArticleExtra extends PostRelations {
    /**
     * work 的 _id
     */
    @SerializedName(value = "_id", alternate = {"id"})
    public int workId;
    public List<Comment> comments;
    /**
     * Held independently of comments, so it need not equal comments.size().
     */
    public int commentsTotal;
    @SerializedName("recommendArticlesForUser")
    public List<Article> userRecommendArticles;
    @SerializedName("recommendArticlesForRelative")
    public List<Article> relativeRecommendArticles;
    @SerializedName("recommendArticlesForPlace")
    public List<Article> placeRecommendArticles;

    public ArticleExtra() {
    }

    @Override
    public String toString() {
        return "WorkExtra{" +
                "workId=" + workId +
                ", comments=" + comments +
                ", commentsTotal=" + commentsTotal +
                ", userRecommendWorks=" + userRecommendArticles +
                ", relativeRecommendWorks=" + relativeRecommendArticles +
                ", placeRecommendWorks=" + placeRecommendArticles +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first because the Parcel constructor reads it first through super(in).
        super.writeToParcel(dest, flags);
        dest.writeInt(this.workId);
        // Null lists are written as -1 and read back as null, not as empty lists.
        dest.writeTypedList(this.comments);
        dest.writeInt(this.commentsTotal);
        dest.writeTypedList(this.userRecommendArticles);
        dest.writeTypedList(this.relativeRecommendArticles);
        dest.writeTypedList(this.placeRecommendArticles);
    }

    public ArticleExtra(Parcel in) {
        super(in);
        this.workId = in.readInt();
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.commentsTotal = in.readInt();
        // Article.CREATOR rebuilds each entry, and that constructor in turn reads the Post fields
        // before the article's own.
        this.userRecommendArticles = in.createTypedArrayList(Article.CREATOR);
        this.relativeRecommendArticles = in.createTypedArrayList(Article.CREATOR);
        this.placeRecommendArticles = in.createTypedArrayList(Article.CREATOR);
    }

    public static final Parcelable.Creator<ArticleExtra> CREATOR = new Parcelable.Creator<ArticleExtra>() {
        @Override
        public ArticleExtra createFromParcel(Parcel source) {
            return new ArticleExtra(source);
        }

        @Override
        public ArticleExtra[] newArray(int size) {
            return new ArticleExtra[size];
        }
    };
}
