/*
 * Contract for the notes list: the presenter loads pages of notes and sends like changes, and the
 * view shows the list, loading and empty states.
 */
package com.welberia.wedding.ui.note;

import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.RefreshListView;

public interface NotesContract {

    interface View extends RefreshListView<Note> {
        void showLoadingState(boolean loading);

        void showEmptyState(boolean show);
    }

    interface Presenter extends BasePresenter<View> {
        void loadNotes(boolean isRefresh);

        void addLike(int noteId, int postType);

        void removeLike(int noteId, int postType);
    }
}
