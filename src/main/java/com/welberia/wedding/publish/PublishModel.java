package com.welberia.wedding.publish;

import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.data.model.upload.UploadParameters;
import com.welberia.wedding.ui.note.publish.model.EditDocument;

/**
 * One publish job of PublishEngine: the stored draft, what is being published, the job's state
 * (0 failed, 3 sending, 4 and 5 waiting), whether it was stopped, and the upload policy in use.
 */
public class PublishModel {

    public DocumentEntity document;
    public EditDocument editDocument;
    public int state;
    public boolean stopped;
    public UploadParameters uploadParameters;

    public DocumentEntity getDocument() {
        return document;
    }

    public void setDocument(DocumentEntity document) {
        this.document = document;
    }

    public EditDocument getEditDocument() {
        return editDocument;
    }

    public void setEditDocument(EditDocument editDocument) {
        this.editDocument = editDocument;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public UploadParameters getUploadParameters() {
        return uploadParameters;
    }

    public void setUploadParameters(UploadParameters uploadParameters) {
        this.uploadParameters = uploadParameters;
    }
}
