/*
 * Holds one page of idea boards from the API, with status, message, paging and a feature field. It
 * is parceled in a fixed order so it can be passed between Android components.
 */
package com.welberia.wedding.data.net.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.idea.Board;

import java.util.ArrayList;

public class BoardListResultResp implements Parcelable {

    public int status;

    public String message;

    public int page;

    /**
     * Spelled pzge_size. With no SerializedName, Gson fills it only from a JSON key with exactly
     * this spelling.
     */
    public int pzge_size;

    public String feature;

    public ArrayList<Board> items;

    public BoardListResultResp() {

    }

    public String getFeature() {
        return feature;
    }

    public ArrayList<Board> getItems() {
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

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setItems(ArrayList<Board> items) {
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

    /**
     * Reads int, String, int, int, String, then the list, mirroring writeToParcel. Any mismatch in
     * order or type shifts every value read after it.
     */
    public BoardListResultResp(Parcel in) {
        status = in.readInt();
        message = in.readString();
        page = in.readInt();
        pzge_size = in.readInt();
        feature = in.readString();
        // Board.CREATOR rebuilds each element, and a null list written as -1 comes back as null.
        items = in.createTypedArrayList(Board.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<BoardListResultResp> CREATOR = new Creator<BoardListResultResp>() {
        @Override
        public BoardListResultResp createFromParcel(Parcel in) {
            return new BoardListResultResp(in);
        }

        @Override
        public BoardListResultResp[] newArray(int size) {
            return new BoardListResultResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Items are printed through ArrayList.toString, so each Board's own toString appears. Null
     * strings print as null.
     */
    @Override
    public String toString() {
        return "BoardListResultResp{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", page=" + page +
                ", pzge_size=" + pzge_size +
                ", feature='" + feature + '\'' +
                ", items=" + items +
                '}';
    }

    /**
     * Items go last through writeTypedList, which also writes a null list as a -1 length.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeString(message);
        parcel.writeInt(page);
        parcel.writeInt(pzge_size);
        parcel.writeString(feature);
        parcel.writeTypedList(items);
    }
}
