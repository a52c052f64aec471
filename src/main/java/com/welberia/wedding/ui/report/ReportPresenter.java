/*
 * Sends one report through WeddingApi.addReport and passes the outcome to the attached view. The
 * request's emissions are delivered on the Android main thread. The resulting Disposable is handed
 * to the inherited disposables holder.
 */
package com.welberia.wedding.ui.report;

import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.SimpleStatusResultResp;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ReportPresenter extends RxPresenter<ReportContract.View> implements ReportContract.Presenter {

    public final WeddingApi weddingApi;

    public ReportPresenter(WeddingApi weddingApi) {
        this.weddingApi = weddingApi;
    }

    @Override
    public void addReport(String content, int selectedType, String from, int commentId, String platform, String osVersion, String appVersion) {
        Disposable disposable = weddingApi.addReport(
                content,
                selectedType,
                from,
                commentId,
                platform,
                osVersion,
                appVersion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SimpleStatusResultResp>() {
                    @Override
                    public void accept(@NonNull SimpleStatusResultResp simpleStatusResultResp) throws Exception {
                        // Every emitted response counts as success; its status content is not
                        // inspected here.
                        view.onSubmitSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any error from the call reaches onSubmitFailed, which unlocks the send
                        // button.
                        view.onSubmitFailed(throwable);
                    }
                });
        disposables.add(disposable);
    }
}
