/*
 * Carries a set of chosen local files together with a selected flag, and can be written to and
 * rebuilt from a Parcel.
 */
package com.welberia.wedding.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.util.LocalImageHelper;

import java.util.ArrayList;

public class ChooseSelectEvent implements Parcelable {

    public ArrayList<LocalImageHelper.LocalFile> selectedFiles;
    public boolean selected;

    public ChooseSelectEvent(ArrayList<LocalImageHelper.LocalFile> selectedFiles, boolean selected) {
        this.selectedFiles = selectedFiles;
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes first as one byte, 1 for true and 0 for false, then the file list; the
        // Parcel constructor reads them in that order, and any nonzero byte reads back as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.selectedFiles);
    }

    public ChooseSelectEvent(Parcel in) {
        this.selected = in.readByte() != 0;
        this.selectedFiles = in.createTypedArrayList(LocalImageHelper.LocalFile.CREATOR);
    }

    public static final Parcelable.Creator<ChooseSelectEvent> CREATOR = new Parcelable.Creator<ChooseSelectEvent>() {
        @Override
        public ChooseSelectEvent createFromParcel(Parcel source) {
            return new ChooseSelectEvent(source);
        }

        @Override
        public ChooseSelectEvent[] newArray(int size) {
            return new ChooseSelectEvent[size];
        }
    };
}
