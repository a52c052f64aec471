/*
 * Holds one page of pictures for a single board, with status, message, paging, timestamp and board
 * id. It is parceled in a fixed order for passing between Android components. Gson fills boardId
 * from the JSON key board_id, and the other fields from keys spelled like the fields.
 */
package com.welberia.wedding.data.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welberia.wedding.data.model.idea.Pic;

import java.util.ArrayList;

public class BoardPicsResultResp implements Parcelable {

    public int status;

    public String message;

    public int page;

    public int pzge_size;

    public long timestamp;

    /**
     * Without this annotation, Gson would look for a key named boardId and leave the field at 0.
     */
    @SerializedName("board_id")
    public int boardId;

    public ArrayList<Pic> items;

    public BoardPicsResultResp() {

    }

    public int getBoardId() {
        return boardId;
    }

    public ArrayList<Pic> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public int getPage() {
        return page;
    }

    public int getPzge_size() {
        return pzge_size;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setItems(ArrayList<Pic> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPzge_size(int pzge_size) {
        this.pzge_size = pzge_size;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Reads int, String, int, int, long, int, then the list, exactly as writeToParcel writes them.
     * For example, reading timestamp with readInt would misalign boardId and the list.
     */
    public BoardPicsResultResp(Parcel in) {
        status = in.readInt();
        message = in.readString();
        page = in.readInt();
        pzge_size = in.readInt();
        timestamp = in.readLong();
        boardId = in.readInt();
        // Pic.CREATOR rebuilds each picture, and a null list written as -1 comes back as null.
        items = in.createTypedArrayList(Pic.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<BoardPicsResultResp> CREATOR = new Creator<BoardPicsResultResp>() {
        @Override
        public BoardPicsResultResp createFromParcel(Parcel in) {
            return new BoardPicsResultResp(in);
        }

        @Override
        public BoardPicsResultResp[] newArray(int size) {
            return new BoardPicsResultResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints every field, including the list through each Pic's toString; null strings print as
     * null.
     */
    @Override
    public String toString() {
        return "BoardPicsResultResp{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", page=" + page +
                ", pzge_size=" + pzge_size +
                ", timestamp=" + timestamp +
                ", boardId=" + boardId +
                ", items=" + items +
                '}';
    }

    /**
     * The write order is the reference for the Parcel constructor; the long timestamp comes before
     * the int boardId.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeString(message);
        parcel.writeInt(page);
        parcel.writeInt(pzge_size);
        parcel.writeLong(timestamp);
        parcel.writeInt(boardId);
        parcel.writeTypedList(items);
    }
}
