/*
 * Names a note-specific video type whose fields and behaviour all come from Video.
 */
package com.welberia.wedding.data.model.note;

import com.welberia.wedding.data.model.video.Video;

public class NoteVideo extends Video {
}
