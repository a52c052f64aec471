/*
 * Keeps the search history as an in-memory list with the newest first, and sends it and the
 * server's hot keywords to the attached view. loadHistory reads the history from AppConfig as one
 * comma-joined string under HISTORY_KEY, and saveHistory writes it back the same way. Every change
 * in between calls showHistory with the updated list. Hot keywords are requested on an io thread
 * and delivered on the main thread, with showLoading before the request and hideLoading after it.
 */
package com.welberia.wedding.ui.search;

import android.content.Context;

import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.data.net.response.ListResultResponse;
import com.welberia.wedding.mvp.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchPresenter extends RxPresenter<SearchContact.View> implements SearchContact.Presenter {
    public static final String HISTORY_KEY = "search_history_keywords";

    public final WeddingApi api;

    /**
     * Index 0 is the most recent keyword. saveHistory writes at most the first 26 entries.
     */
    public ArrayList<String> history = new ArrayList<>();

    public SearchPresenter(WeddingApi api) {
        this.api = api;
    }

    @Override
    public void loadHotKeywords() {
        disposables.add(api.loadHotKeywords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        view.showLoading();
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideLoading();
                    }
                })
                .subscribe(new Consumer<ListResultResponse<String>>() {
                    @Override
                    public void accept(@NonNull ListResultResponse<String> response) throws Exception {
                        view.showHotKeywords(response.items);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable);
                    }
                }));
    }

    @Override
    public void loadHistory(Context context) {
        // If nothing is stored, or only whitespace, the list stays as it is and showHistory is not
        // called.
        String keywords = AppConfig.getInstance(context).getString2(HISTORY_KEY, "").trim();
        if (!keywords.equals("")) {
            // Entries are separated by commas with no escaping. For example, a stored "red,blue"
            // loads as two keywords, "red" and "blue".
            String[] split = keywords.split(",");
            history.addAll(Arrays.asList(split));
            view.showHistory(history);
        }
    }

    @Override
    public void saveKeyword(String text) {
        // Move the keyword to the front and keep at most 26 entries
        if (history.contains(text)) {
            history.remove(text);
        }
        history.add(0, text);

        // Each call adds exactly one entry, so dropping the last one is enough to keep the limit.
        // For example, a new keyword makes 27 entries and the oldest one is removed.
        if (history.size() > 26)
            history.remove(history.size() - 1);

        view.showHistory(history);
    }

    @Override
    public void clearHistory() {
        // Only the in-memory list is cleared. Storage keeps the old value until saveHistory runs.
        history.clear();
        view.showHistory(history);
    }

    public void saveHistory(Context context) {
        StringBuilder builder = new StringBuilder();
        // This also limits the written entries to 26. For example, the list [c, b, a] is stored as
        // "c,b,a".
        int count = history.size() < 26 ? history.size() : 26;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(history.get(i));
        }
        AppConfig.getInstance(context).putString(HISTORY_KEY, builder.toString());
    }
}
