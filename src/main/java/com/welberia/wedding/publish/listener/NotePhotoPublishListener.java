/*
 * Listens for a note's photo publishing, holding the note, its text and the list of photos still
 * to publish. publishNextPhoto consumes that list one entry per call, so callers invoke it
 * repeatedly until it is empty.
 */
package com.welberia.wedding.publish.listener;

import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.publish.PublishListener;
import com.welberia.wedding.ui.note.publish.model.media.NoteMedia;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;

import java.util.ArrayList;
import java.util.Iterator;

public class NotePhotoPublishListener extends PublishListener {
    /**
     * One above Long.MIN_VALUE.
     */
    public static final long NO_ID = -9223372036854775807L;
    public String content;
    public Note note;
    public ArrayList<PhotoEditModel> photos;

    public NotePhotoPublishListener(String content, Note note) {
        this.note = note;
        this.content = content;
    }

    /**
     * Returns true when there is nothing to publish. Otherwise it publishes only the first entry
     * and removes it, so repeated calls advance through the list.
     */
    public boolean publishNextPhoto() {
        if(photos == null || photos.isEmpty()) {
            return true;
        } else {
            Iterator iterator = photos.iterator();
            if(iterator.hasNext()) {
                NoteMedia noteMedia = (NoteMedia)iterator.next();
                // The entry is removed before publishing, so a null entry is still consumed and
                // the next call moves on to the following photo.
                iterator.remove();
                if(noteMedia != null) {
                    noteMedia.publish();
                }
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onFinish(String filePath) {
    }

    /**
     * The list is stored, not copied, so publishNextPhoto removes entries from the caller's own
     * list.
     */
    public void setPhotos(ArrayList<PhotoEditModel> photos) {
        this.photos = photos;
    }
}
