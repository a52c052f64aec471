/*
 * Holds the repository's document list LiveData, fetched once in the constructor, and forwards
 * inserts to the repository; the draft tabs read and filter this list.
 */
package com.welberia.wedding.ui.my.draft;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.welberia.wedding.data.WeddingRepository;
import com.welberia.wedding.data.database.entity.DocumentEntity;

import java.util.List;

public class NoteDraftViewModel extends ViewModel {

    public final WeddingRepository repository;
    public LiveData<List<DocumentEntity>> documents;

    public NoteDraftViewModel(WeddingRepository repository) {
        this.repository = repository;
        // The same LiveData is returned by every getDocuments call.
        documents = repository.getDocuments();
    }

    public void insertDocument(final DocumentEntity entity) {
        // Passed straight to the repository; observers of documents see the change through the
        // repository's LiveData.
        repository.insertDocument(entity);
    }

    public LiveData<List<DocumentEntity>> getDocuments() {
        return documents;
    }
}
