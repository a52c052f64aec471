/*
 * Runs the search screen, which has a text field, a list of history tags and a list of hot-keyword
 * tags, and shows results in one SearchResultPagersFragment. onCreate binds the views, builds a
 * SearchPresenter on the remote API and asks it for saved history and hot keywords. The presenter
 * answers through showHistory and showHotKeywords. The Enter key, the search button and tag taps
 * all lead to performSearch, which adds the results fragment on the first search, or passes the
 * new keyword to the existing fragment, and then records the keyword with the presenter. onDestroy
 * has the presenter persist the history.
 */
package com.welberia.wedding.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.util.EditTextUtil;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.TagsLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchActivity extends BaseActivity implements SearchContact.View, TagsLayout.OnTagClickListener {

    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.ivDelete)
    public ImageView ivDelete;
    @BindView(R.id.historyKeywords)
    public TagsLayout mHistoryKeywordsTagsLayout;
    @BindView(R.id.historyKeywordsHeader)
    public RelativeLayout historyKeywordsHeader;
    @BindView(R.id.hotKeywords)
    public TagsLayout mHotKeywordsTagsLayout;
    /**
     * Starting tab index given to the results fragment. It is read only when performSearch creates
     * that fragment, and stays 0 unless set from outside.
     */
    public int searchIndex = 0;


    public static Intent createIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    public SearchPresenter presenter;
    public Disposable disposable;

    public ArrayList<String> historyKeywords = new ArrayList<>();
    /**
     * Null until the first search, and null again after onDeleteClick removes the fragment.
     * performSearch checks it to choose between adding a new fragment and updating the keyword of
     * the existing one.
     */
    public SearchResultPagersFragment searchResultFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before the listener setup below, because it fills etSearch and both
        // tag layouts.
        ButterKnife.bind(this);
        presenter = new SearchPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        // The view is attached before loading because loadHistory calls showHistory synchronously
        // and needs a view to reach.
        presenter.attachView(this);
        presenter.loadHistory(this);
        presenter.loadHotKeywords();

        mHotKeywordsTagsLayout.setOnTagClickListener(this);
        mHistoryKeywordsTagsLayout.setOnTagClickListener(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event of Enter starts a search, so one press does not search
                // twice. Returning true consumes the event.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    performSearch(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new EditTextUtil.TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button appears only while the field has text. INVISIBLE keeps its
                // space in the layout, unlike GONE.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDelete.setVisibility(View.INVISIBLE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Passes the field's text to TextChanageObserver on the main thread, but only after 300 ms
     * pass with no further change.
     */
    private void observeSearchInput() {
        RxTextView.textChangeEvents(etSearch)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TextChanageObserver());
    }

    public void performSearch(String keyword) {
        String text = keyword.trim();
        // Input of only whitespace counts as empty. For example, "  " trims to "" and shows a
        // toast instead of searching.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard(etSearch);
        // The history area is shown right away, because saveKeyword below adds at least this
        // keyword to it.
        historyKeywordsHeader.setVisibility(View.VISIBLE);
        mHistoryKeywordsTagsLayout.setVisibility(View.VISIBLE);
        if (searchResultFragment == null) {
            searchResultFragment = SearchResultPagersFragment.newInstance(text, searchIndex);
            // The keyword and starting tab reach the new fragment through its arguments, and the
            // fragment goes into the R.id.content container.
            getSupportFragmentManager().beginTransaction().add(R.id.content, searchResultFragment).commit();
        } else {
            // An existing fragment keeps its tabs and only posts a SearchEvent carrying the new
            // keyword.
            searchResultFragment.setKeyword(text);
        }
        presenter.saveKeyword(text);
        AnalyticsWrapper.logSearch(this, text);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void showHotKeywords(List<String> keywords) {
        mHotKeywordsTagsLayout.setTags(keywords);
    }

    @Override
    public void showHistory(List<String> keywords) {
        // An empty list, as after clearHistory, hides both the header and the tag layout instead
        // of leaving an empty area.
        if (keywords.size() > 0) {
            mHistoryKeywordsTagsLayout.setTags(keywords);
            mHistoryKeywordsTagsLayout.setVisibility(View.VISIBLE);
            historyKeywordsHeader.setVisibility(View.VISIBLE);
        } else {
            mHistoryKeywordsTagsLayout.removeAllTags();
            mHistoryKeywordsTagsLayout.setVisibility(View.GONE);
            historyKeywordsHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the debounced text events. onSubscribe stores the subscription in the activity's
     * disposable field. Events are only logged.
     */
    public class TextChanageObserver implements Observer<TextViewTextChangeEvent> {
        private TextChanageObserver() {
        }

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
        }

        @Override
        public void onNext(@NonNull TextViewTextChangeEvent onTextChangeEvent) {
            AppLog.logObject((Object) onTextChangeEvent.text().toString());
        }

        @Override
        public void onError(@NonNull Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * Closes the soft keyboard through etSearch's window token before the activity finishes. The
     * back button also goes through here.
     */
    @Override
    public void finish() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        super.finish();
    }

    @OnClick(R.id.ivBack)
    public void onBackClick() {
        finish();
    }


    @OnClick(R.id.ivDelete)
    public void onDeleteClick() {
        // Clearing the text also hides ivDelete, through the text watcher. When results are
        // showing, the fragment is removed and the field gets focus and the keyboard again.
        // Setting the field to null makes the next performSearch add a new fragment.
        etSearch.setText("");
        if (searchResultFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(searchResultFragment).commit();
            etSearch.requestFocus();
            showKeyboard();
            searchResultFragment = null;
        }
    }

    @OnClick(R.id.tvSearch)
    public void onSearchClick() {
        performSearch(etSearch.getText().toString());
    }

    @Override
    public void onTagClick(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        // Puts the tag in the field with the cursor at its end. For example, "abc" sets the
        // selection to 3. performSearch then moves the tag to the front of the history.
        etSearch.setText(keyword);
        etSearch.clearFocus();
        etSearch.setSelection(keyword.length());
        performSearch(keyword);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister2(this);
        // History is written to storage here, before the presenter is detached. Keywords from this
        // session are kept only if the activity reaches onDestroy.
        presenter.saveHistory(this);
        presenter.detachView();
    }

    @OnClick(R.id.ivClearHistories)
    public void onClearHistories() {
        presenter.clearHistory();
    }
}
