/*
 * Reports a note's publishing status with one of the four status constants. The note is null until
 * setNote is called.
 */
package com.welberia.wedding.publish.event;

import com.welberia.wedding.data.model.note.Note;

public class PublishNoteEvent {
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_UPLOADING = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;
    public int status;
    public Note note;

    public PublishNoteEvent(int status) {
        this.status = status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public Note getNote() {
        return note;
    }

    public void setNote(Note note) {
        this.note = note;
    }
}
