/*
 * Holds a work's related data on top of PostRelations: its id, its comments with their total, and
 * three lists of recommended works. The Parcel constructor reads back what writeToParcel writes,
 * superclass part first. Each recommended Work is written and read through Work's own parcel
 * format.
 */
package com.welberia.wedding.data.model.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.comment.Comment;

import java.util.List;

public class WorkExtra extends PostRelations {

    /**
     * Gson fills workId from the JSON key _id or from its alternate, id.
     */
    @SerializedName(value = "_id", alternate = "id") public int workId;
    public List<Comment> comments;
    public int commentsTotal;
    /**
     * These JSON names differ from the field names; the three keys feed the user, relative and
     * place lists.
     */
    @SerializedName("recommendWorksForUser") public List<Work> userRecommendWorks;
    @SerializedName("recommendWorksForRelative") public List<Work> relativeRecommendWorks;
    @SerializedName("recommendWorksForPlace") public List<Work> placeRecommendWorks;

    public WorkExtra() {
    }

    /**
     * Reads in the same order writeToParcel writes; a list written as null reads back as null.
     */
    public WorkExtra(Parcel in) {
        super(in);
        workId = in.readInt();
        comments = in.createTypedArrayList(Comment.CREATOR);
        commentsTotal = in.readInt();
        // Each element is rebuilt with Work.CREATOR, so any change to Work's parcel layout also
        // changes this one.
        userRecommendWorks = in.createTypedArrayList(Work.CREATOR);
        relativeRecommendWorks = in.createTypedArrayList(Work.CREATOR);
        placeRecommendWorks = in.createTypedArrayList(Work.CREATOR);
    }

    @Override
    public String toString() {
        return "WorkExtra{" +
                "workId=" + workId +
                ", comments=" + comments +
                ", commentsTotal=" + commentsTotal +
                ", userRecommendWorks=" + userRecommendWorks +
                ", relativeRecommendWorks=" + relativeRecommendWorks +
                ", placeRecommendWorks=" + placeRecommendWorks +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.workId);
        dest.writeTypedList(this.comments);
        dest.writeInt(this.commentsTotal);
        dest.writeTypedList(this.userRecommendWorks);
        dest.writeTypedList(this.relativeRecommendWorks);
        dest.writeTypedList(this.placeRecommendWorks);
    }

    public static final Parcelable.Creator<WorkExtra> CREATOR = new Parcelable.Creator<WorkExtra>() {
        @Override
        public WorkExtra createFromParcel(Parcel source) {
            return new WorkExtra(source);
        }

        @Override
        public WorkExtra[] newArray(int size) {
            return new WorkExtra[size];
        }
    };
}
