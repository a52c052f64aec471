/*
 * Holds the editable state of a note: the linked Note, the text and title, a selection flag,
 * mention events and an attached activity. Plain accessors read and replace these fields.
 * writeToParcel writes them in a fixed order that the Parcel constructor reads back.
 */
package com.welberia.wedding.ui.note.publish.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.NoteActivity;
import com.welberia.wedding.event.AtEvent;

import java.util.ArrayList;
import java.util.List;

public class NoteEditDocument extends EditDocument {
    public Note note;

    public String content;

    public String title;

    public boolean selected;


    /**
     * Starts as an empty list, but setAtEvents and the Parcel constructor replace the reference.
     * getAtEvents returns the same list, so callers change this document's list directly; if null
     * was set, it comes back null after parceling.
     */
    public List<AtEvent> atEvents = new ArrayList();

    public NoteActivity activity;

    public NoteEditDocument() {
    }

    public NoteEditDocument(Note note) {
        this.note = note;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Note getNote() {
        return note;
    }

    public String getContent() {
        return content;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<AtEvent> getAtEvents() {
        return atEvents;
    }

    public void setAtEvents(List<AtEvent> atEvents) {
        this.atEvents = atEvents;
    }

    public NoteActivity getActivity() {
        return activity;
    }

    public void setActivity(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
        dest.writeString(this.title);
        // The flag is stored as byte 1 or 0, and the constructor reads any non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.atEvents);
        dest.writeParcelable(this.activity, flags);
        dest.writeParcelable(this.note, flags);
    }

    public NoteEditDocument(Parcel in) {
        super(in);
        this.content = in.readString();
        this.title = in.readString();
        this.selected = in.readByte() != 0;
        this.atEvents = in.createTypedArrayList(AtEvent.CREATOR);
        // The concrete types' class loaders let readParcelable find each type's CREATOR.
        this.activity = in.readParcelable(NoteActivity.class.getClassLoader());
        this.note = in.readParcelable(Note.class.getClassLoader());
    }

    public static final Parcelable.Creator<NoteEditDocument> CREATOR = new Parcelable.Creator<NoteEditDocument>() {
        @Override
        public NoteEditDocument createFromParcel(Parcel source) {
            return new NoteEditDocument(source);
        }

        @Override
        public NoteEditDocument[] newArray(int size) {
            return new NoteEditDocument[size];
        }
    };
}
