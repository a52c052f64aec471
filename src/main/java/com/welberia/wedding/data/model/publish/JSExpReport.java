/*
 * Carries a report with task, video, cover and file ids, progress, status and clip times. It is
 * read from JSON using Gson names and passed on either as a Parcel or as a Java-serialized object.
 * The two routes carry different fields: Java serialization adds the inherited callBackId through
 * the custom writeObject/readObject pair, while writeToParcel and the Parcel constructor skip it.
 * On each route the writer and the reader must list fields in the same order.
 */
package com.welberia.wedding.data.model.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * JSBaseDataModel is not Serializable, so Java deserialization runs its no-arg constructor, and
 * callBackId stays null until readObject assigns it.
 */
public class JSExpReport extends JSBaseDataModel implements Serializable,Parcelable{

    /**
     * SerializedName maps snake_case JSON keys such as task_id onto these fields; fields without
     * the annotation use their own names as keys.
     */
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("callback_url")
    public String callbackUrl;
    public int success;
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("cover_id")
    public String coverId;
    public int status;
    public double progress;
    public String info;
    public String mimeType;
    public String fileId;
    public String onFinish;
    public long clipEndTime;
    public long clipStartTime;

    /**
     * callBackId lives in a non-Serializable superclass, so defaultReadObject skips it. It is read
     * here after the default fields to match writeObject. Any failure is rethrown unchecked.
     */
    private void readObject(ObjectInputStream stream) {
        try {
            // Restores every non-static, non-transient field declared in this class before the
            // extra object is read.
            stream.defaultReadObject();
            // A non-String object at this position fails with ClassCastException, which the catch
            // blocks below do not wrap.
            this.callBackId = (String) stream.readObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes callBackId after the default fields, and readObject must read them in the same order.
     * IO errors are rethrown unchecked, so the caller sees the failure.
     */
    private void writeObject(ObjectOutputStream stream) {
        try {
            stream.defaultWriteObject();

            // A null callBackId is written as a null reference and read back as null.
            stream.writeObject(callBackId);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gson uses this no-arg constructor, so JSON keys that are absent leave fields at Java
     * defaults: null, 0 or 0.0.
     */
    public JSExpReport() {
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public long getClipEndTime() {
        return clipEndTime;
    }

    public long getClipStartTime() {
        return clipStartTime;
    }

    public String getCoverId() {
        return coverId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getInfo() {
        return info;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOnFinish() {
        return onFinish;
    }

    public double getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public int getSuccess() {
        return success;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setClipEndTime(long clipEndTime) {
        this.clipEndTime = clipEndTime;
    }

    public void setClipStartTime(long clipStartTime) {
        this.clipStartTime = clipStartTime;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setOnFinish(String onFinish) {
        this.onFinish = onFinish;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Leaves out clipStartTime, clipEndTime and callBackId.
        return "JSExpReport{" +
                "taskId='" + taskId + '\'' +
                ", callbackUrl='" + callbackUrl + '\'' +
                ", success=" + success +
                ", videoId='" + videoId + '\'' +
                ", coverId='" + coverId + '\'' +
                ", status=" + status +
                ", progress=" + progress +
                ", info='" + info + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", fileId='" + fileId + '\'' +
                ", onFinish='" + onFinish + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes thirteen fields in alphabetical order of their names. callBackId is not among
        // them, so a copy rebuilt from the Parcel has callBackId null.
        dest.writeString(this.callbackUrl);
        dest.writeLong(this.clipEndTime);
        dest.writeLong(this.clipStartTime);
        dest.writeString(this.coverId);
        dest.writeString(this.fileId);
        dest.writeString(this.info);
        dest.writeString(this.mimeType);
        dest.writeString(this.onFinish);
        dest.writeDouble(this.progress);
        dest.writeInt(this.status);
        dest.writeInt(this.success);
        dest.writeString(this.taskId);
        dest.writeString(this.videoId);
    }

    /**
     * Parcel readers rebuild instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<JSExpReport> CREATOR = new Parcelable.Creator<JSExpReport>() {
        @Override
        public JSExpReport createFromParcel(Parcel source) {
            return new JSExpReport(source);
        }

        @Override
        public JSExpReport[] newArray(int size) {
            return new JSExpReport[size];
        }
    };

    /**
     * Reads the same thirteen values in the order writeToParcel wrote them. Reordering either side
     * mixes up fields of the same type; for example, swapping the two clip-time reads would
     * silently exchange start and end.
     */
    public JSExpReport(Parcel in) {
        this.callbackUrl = in.readString();
        this.clipEndTime = in.readLong();
        this.clipStartTime = in.readLong();
        this.coverId = in.readString();
        this.fileId = in.readString();
        this.info = in.readString();
        this.mimeType = in.readString();
        this.onFinish = in.readString();
        this.progress = in.readDouble();
        this.status = in.readInt();
        this.success = in.readInt();
        this.taskId = in.readString();
        this.videoId = in.readString();
    }
}
