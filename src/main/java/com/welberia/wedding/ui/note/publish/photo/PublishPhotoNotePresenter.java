/*
 * Checks a photo note with the server, reports the outcome to the attached view, and stores local
 * documents through the repository. saveEditDocument sends the title and content to the check
 * endpoint, pairs the reply with the document and moves to the main thread before calling back, so
 * view callbacks run on the UI thread. The repository is built once per presenter from the app
 * database's document DAO and the app executors.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.util.Pair;

import com.welberia.wedding.AppExecutors;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.WeddingRepository;
import com.welberia.wedding.data.database.WeddingDatabase;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;
import com.welberia.wedding.ui.note.publish.model.PhotoNoteEditDocument;
import com.welberia.wedding.util.wrapper.AppLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PublishPhotoNotePresenter extends RxPresenter<PublishPhotoNoteContract.View> implements PublishPhotoNoteContract.Presenter {
    public final WeddingApi api;
    public final WeddingRepository repository;

    public PublishPhotoNotePresenter(WeddingApi api) {
        this.api = api;
        // The database and repository come from singletons opened with the application context.
        WeddingDatabase database = WeddingDatabase.getInstance(WApplication.getInstance().getApplicationContext());
        repository = WeddingRepository.getInstance(database.documentDao(), AppExecutors.getInstance());
    }

    @Override
    public void saveEditDocument(PhotoNoteEditDocument document) {
        // Only the check request is subscribed on a background scheduler. The zip pairs its
        // response with the document; a status other than 0 is the check refusing the note.
        Observable.zip(api.publishNoteCheck(document.getTitle(), document.getContent()).subscribeOn(Schedulers.io()),
                Observable.just(document),
                (resultResp, editDocument) ->
                        new Pair<SimpleStatusResultResp, PhotoNoteEditDocument>(resultResp, editDocument))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // Status 0 means the check passed; any other status has its message wrapped in
                    // an IllegalStateException, so refusals and failures share the view's error
                    // path.
                    if (pair.first.status == 0) {
                        view.onPublishSuccess();
                    } else {
                        view.showError(new IllegalStateException(pair.first.message));
                    }
                }, throwable -> {
                    // Transport or parsing errors are logged, then follow the same view error
                    // path.
                    AppLog.logError(throwable, "publish note checkout exception.");
                    view.showError(throwable);
                });
    }

    @Override
    public void saveDocument(DocumentEntity document) {
        // The insert is passed to the repository unchanged.
        repository.insertDocument(document);
    }
}
