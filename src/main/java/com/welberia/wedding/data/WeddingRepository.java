/*
 * Keeps one shared LiveData of the drafts list in step with the database. Every read and write is
 * queued on the single database executor, so they run one after another in call order. Each write
 * is followed by a fresh read of the whole table, which is posted to the LiveData.
 */
package com.welberia.wedding.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welberia.wedding.AppExecutors;
import com.welberia.wedding.data.database.DocumentDao;
import com.welberia.wedding.data.database.entity.DocumentEntity;

import java.util.List;

/**
 * The drafts: writes go to the database on the database executor, and after each of them the
 * documents LiveData is loaded again, so observers of getDocuments() see every change.
 */
public class WeddingRepository {

    public static volatile WeddingRepository instance;

    public final DocumentDao documentDao;
    public final AppExecutors executors;
    public final MutableLiveData<List<DocumentEntity>> documents = new MutableLiveData<>();

    public WeddingRepository(DocumentDao documentDao, AppExecutors executors) {
        this.documentDao = documentDao;
        this.executors = executors;
    }

    /**
     * The first call fixes the dao and executors; later calls return the same repository and
     * ignore their arguments.
     */
    public static WeddingRepository getInstance(DocumentDao documentDao, AppExecutors executors) {
        if (instance == null) {
            synchronized (WeddingRepository.class) {
                if (instance == null) {
                    instance = new WeddingRepository(documentDao, executors);
                }
            }
        }
        return instance;
    }

    public LiveData<List<DocumentEntity>> getDocuments() {
        // Each call queues a reload, and all callers share the one LiveData. Its value stays unset
        // until that reload posts.
        executors.databaseExecutor().execute(this::reload);
        return documents;
    }

    public void insertDocument(final DocumentEntity entity) {
        executors.databaseExecutor().execute(() -> {
            documentDao.insertDocument(entity);
            // Reading right after the write, on the same thread, means the posted list already
            // contains the change.
            reload();
        });
    }

    public void updateDocument(final DocumentEntity entity) {
        executors.databaseExecutor().execute(() -> {
            documentDao.updateDocument(entity);
            reload();
        });
    }

    public void deleteDocument(final DocumentEntity entity) {
        executors.databaseExecutor().execute(() -> {
            documentDao.deleteDocument(entity);
            reload();
        });
    }

    private void reload() {
        // postValue hands the list to the main thread. If several reloads post before it runs,
        // observers see only the last one.
        documents.postValue(documentDao.getDocuments());
    }
}
