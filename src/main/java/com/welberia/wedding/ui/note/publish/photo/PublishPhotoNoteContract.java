/*
 * Pairs the photo-note publishing screen with its presenter. The presenter saves either a new
 * document entity or an edit document, and the view exposes onPublishSuccess and showError for the
 * outcome.
 */
package com.welberia.wedding.ui.note.publish.photo;

import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.mvp.BasePresenter;
import com.welberia.wedding.mvp.BaseView;
import com.welberia.wedding.ui.note.publish.model.PhotoNoteEditDocument;

public interface PublishPhotoNoteContract {
    interface View extends BaseView {

        void onPublishSuccess();
        void showError(Throwable t);
    }

    interface Presenter extends BasePresenter<PublishPhotoNoteContract.View> {
        void saveDocument(DocumentEntity documentEntity);
        void saveEditDocument(PhotoNoteEditDocument document);
    }
}
