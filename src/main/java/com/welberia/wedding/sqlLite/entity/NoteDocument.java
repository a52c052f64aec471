/*
 * Groups a Note with its NotePhoto list; the constructor replaces the default empty list with
 * whatever is passed, so photos can end up null.
 */
package com.welberia.wedding.sqlLite.entity;

import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.NotePhoto;

import java.util.ArrayList;

public class NoteDocument {


    public Note note;
    public ArrayList<NotePhoto> photos = new ArrayList<>();


    public NoteDocument(Note note, ArrayList<NotePhoto> photos) {
        this.note = note;
        this.photos = photos;
    }
}
