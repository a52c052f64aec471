/*
 * Shows a post's comments in a RecyclerView, sends new comments and offers per-comment actions
 * through a dialog. onViewCreated reads the post from the arguments, creates the presenter, builds
 * the views and loads the first page. The presenter then drives the list through setItems or
 * appendItems and the loading hooks. Text from the keyboard send action or the send button goes
 * into inputSubject, which calls sendComment after an 800 ms pause, and the published comment
 * comes back through onCommentPublished. The comments list is shared with the adapter, and
 * commentCount is reported to a host activity that implements OnCommentCountChangeListener.
 */
package com.welberia.wedding.ui.comment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.ui.fragment.BaseLifeCycleSupportFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.PostComment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.DialogUtils;
import com.welberia.wedding.util.InputMethodUtil;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.AtEditText;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PublicCommentFragment extends BaseLifeCycleSupportFragment implements PublicCommentContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.etEditComment)
    public AtEditText mEtEditComment;
    @BindView(R.id.rl_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvComment)
    public RecyclerView mRvComment;
    @BindView(R.id.tv_send)
    public ImageView mTvSend;

    public int postId;
    public int postType;
    public int commentId;
    public String fromType;
    public boolean showInput = false;

    public CommentsAdapter adapter;
    /**
     * onCommentPublished reads this: "1" inserts a published comment at the top, "2" appends it at
     * the bottom, and any other value leaves the list unchanged.
     */
    public String sortType = "1";
    /**
     * Set to the item count by setItems, grown by appendItems and by published comments, and
     * shrunk by deletions; the host only sees it through countChangeListener.
     */
    public int commentCount = 0;

    /**
     * Id of the pinned comment; a value of 0 or less means none, which lets showCommentDialog pin
     * without asking for confirmation.
     */
    public int topCommentId = 0;

    public PublicCommentContract.Presenter presenter;
    public ArrayList<PostComment> comments = new ArrayList<>();
    public int userId;
    /**
     * Carries trimmed comment text from both send paths; setupViews debounces it, so only the last
     * text in a burst is published.
     */
    public PublishSubject<String> inputSubject = PublishSubject.create();
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    public PublishSubject<PostComment> replySubject = PublishSubject.create();
    public LinearLayoutManager layoutManager;
    public OnCommentCountChangeListener countChangeListener;
    /**
     * Runs delayed UI steps by message code: 1 calls focusCommentInput (posted by loadFirstPage
     * when showInput is set), and 2 calls onSendStartInternal. Returning false also lets the
     * Handler's own handleMessage run.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    focusCommentInput();
                    break;
                case 2:
                    onSendStartInternal();
                    break;
            }
            return false;
        }
    });

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME send action with non-blank text is consumed; any other action returns
            // false, so the editor handles it as usual.
            if (actionId == EditorInfo.IME_ACTION_SEND && mEtEditComment.getText().toString().trim().length() > 0) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                String text = mEtEditComment.getText().toString().trim();
                // A comment is queued when a user is logged in or the list is still empty; the
                // action returns true either way.
                if (WApplication.getInstance().getUserCache().isLoggedIn() || (comments.size() <= 0)) {
                    inputSubject.onNext(text);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Minimum change in the root view's bottom edge, in pixels, that counts as the keyboard
     * opening or closing; at 0, any change counts.
     */
    public int keyboardHeightThreshold = 0;
    public boolean keyboardVisible;
    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // A bottom of 0 means the view has not been laid out yet, so that change is skipped. A
            // shrinking view means the keyboard opened: oldBottom 1800 and bottom 1100 give 700 >
            // 0, so keyboardVisible becomes true, and the reverse change sets it false.
            if (oldBottom != 0 && bottom != 0) {
                if (oldBottom - bottom > keyboardHeightThreshold) {
                    keyboardVisible = true;
                } else if (bottom - oldBottom > keyboardHeightThreshold) {
                    keyboardVisible = false;
                }
            }
        }
    };

    /**
     * Whether the last loaded page was the final one, set by setItems and appendItems; the loading
     * hooks read it to turn load-more off and show the end footer.
     */
    public boolean isEnd = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_public_comment;
    }

    private View createHeaderView() {
        return getLayoutInflater().inflate(R.layout.view_public_comment_header, null);
    }

    /**
     * Loads the first page again as a refresh, which replaces the list.
     */
    @Override
    public void onRefresh() {
        presenter.loadComments(postId, postType, true);
    }

    private void loadFirstPage() {
        if (showInput) {
            // Message 1 is handled by focusCommentInput after a 500 ms delay.
            handler.sendEmptyMessageDelayed(1, 500);
        }
        // With refresh false the presenter uses its stored page, which starts at 0, so this takes
        // the showLoading/hideLoading path.
        presenter.loadComments(postId, postType, false);
    }

    @Override
    public void showLoading() {
        // Load-more is turned off while the first page loads, so the footer cannot request another
        // page in parallel; hideLoading turns it back on.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void showRefreshing() {
        adapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRequestIgnored() {

    }

    @Override
    public void onLoadMoreFinished() {
        // loadMoreComplete clears the footer's loading state first. After that, the end footer is
        // shown when isEnd is set; otherwise load-more is re-armed for the next page.
        adapter.loadMoreComplete();
        if (isEnd) {
            //no more data
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void hideLoading() {
        // Same end handling as onLoadMoreFinished, applied to the first page loaded without
        // refresh.
        if (isEnd) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd();
            if (adapter.getItemCount() == 0) {
                showEmpty();
            }
        } else {
            adapter.setEnableLoadMore(true);
        }

    }

    @Override
    public void showError(Throwable error) {
    }

    @Override
    public void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
        // After a pull refresh, the end footer replaces load-more when the refreshed page was the
        // last one.
        if (!isEnd) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Removes the deleted comment from the list and decrements the count.
     * An id not in the list changes nothing. The count is only adjusted when a listener is
     * attached.
     */
    @Override
    public void removeDeletedComment(int commentId) {
        // -1 marks not found, and the loop stops at the first comment with this id.
        int index = -1;
        for (int i = 0; i < comments.size(); i++) {
            if (commentId == comments.get(i).id) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            // remove takes the index within comments and offsets the notification by the header
            // count, so the header view does not shift it.
            adapter.remove(index);
            if (countChangeListener != null) {
                commentCount--;
                countChangeListener.onCommentCountChanged(commentCount);
            }
        }
    }


    @Override
    public void onCommentPublished(PostComment comment) {
        mSwipeRefreshLayout.setRefreshing(false);
        // With sortType "1" the comment goes to data index 0 and the list scrolls to the top
        // without focusing the input. With "2" it is appended only once the last page has been
        // loaded.
        if (sortType.equals("1")) {
            adapter.addData(0, comment);
            scrollToTop(false);
        } else if (sortType.equals("2")) {
            if (isEnd) {//刷新加载到最后页，发出的评论才会显示在列表中
                adapter.addData(comment);
            }
        }

        // The input is cleared and its hint reset after each successful publish, even when the
        // comment is not shown in the list.
        mEtEditComment.setText("");
        mEtEditComment.setHint("评论");
        if (countChangeListener != null) {
            commentCount++;
            countChangeListener.onCommentCountChanged(commentCount);
        }
    }

    @Override
    public void onCommentError(Throwable error) {
        ToastUtils.showShort("评论发送失败");
    }

    @Override
    public void onDeleteError(Throwable error) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity receives count changes only if it implements
        // OnCommentCountChangeListener; onDetach clears the reference again.
        if (context instanceof OnCommentCountChangeListener) {
            this.countChangeListener = (OnCommentCountChangeListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, every post field keeps its default (0, null or false).
        if (getArguments() != null) {
            postId = getArguments().getInt("postId");
            postType = getArguments().getInt("postType");
            commentId = getArguments().getInt("commentId");
            fromType = getArguments().getString("fromType");
            showInput = getArguments().getBoolean("isShowInput");
        }

        // A new presenter is created for each view. attachView must come before loadFirstPage,
        // because the presenter calls showLoading when the request starts. setupViews must run
        // before it too, since those callbacks use adapter.
        presenter = new PublicCommentPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);

        setupViews();

        loadFirstPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the container usable if the view is created again. It
        // cancels the debounced subscriptions, so they stop calling into views that are being
        // destroyed.
        viewDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.countChangeListener = null;
    }

    private void scrollToTop(boolean focusInput) {
        // Adapter position 0 is the header view, so this shows the very top of the list with zero
        // offset.
        layoutManager.scrollToPositionWithOffset(0, ConvertUtils.dp2px(0));
        if (WApplication.getInstance().getUserCache().isLoggedIn() && focusInput) {
            mEtEditComment.requestFocus();
            InputMethodUtil.showSoftInput(getContext());
        }
    }

    private void setupViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled even though onRefresh is registered as the listener.
        mSwipeRefreshLayout.setEnabled(false);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // stackFromEnd lays the items out from the bottom, so a list shorter than the RecyclerView
        // sits at its bottom edge.
        layoutManager.setStackFromEnd(true);
        mRvComment.setLayoutManager(layoutManager);

        // The adapter wraps the comments list directly, so setNewData and addData change what
        // removeDeletedComment searches.
        adapter = new CommentsAdapter(comments);
        // Load-more fires once the user scrolls to within 3 items of the end.
        adapter.setPreLoadNumber(3);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(() -> {
        }, mRvComment);

        mRvComment.setAdapter(adapter);

        // The header is added after setAdapter and takes adapter position 0, ahead of the
        // comments.
        adapter.addHeaderView(createHeaderView());

        mRvComment.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostComment comment = (PostComment) adapter.getItem(position);
                // Dialog Item
                showCommentDialog(comment);
            }
        });

        mEtEditComment.setOnEditorActionListener(editorActionListener);
        viewDisposables.add(replySubject.debounce(300, TimeUnit.MILLISECONDS)
                .subscribe(comment -> {
                }));

        // throttleFirst makes taps within 1 second count once. The trimmed text is sent, as on
        // the IME path, and blank text is ignored.
        RxView.clicks(mTvSend)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    InputMethodUtil.hideSoftInput(getContext());
                    String content = mEtEditComment.getText().toString().trim();
                    if (content.length() > 0 && (WApplication.getInstance().getUserCache().isLoggedIn() || comments.size() <= 0)) {
                        inputSubject.onNext(content);
                    }
                });

        mEtEditComment.setOnFocusChangeListener((v, hasFocus) -> {
        });

        //rxjava2 by jakewharton
        RxTextView
                .textChanges(mEtEditComment)
                .subscribe(s -> {
                    // Any non-empty text enables the button, even whitespace, while the send paths
                    // trim the text and drop it if blank. textChanges emits the current text on
                    // subscribe, so an empty field starts with the button disabled.
                    if (s.length() > 0) {
                        mTvSend.setEnabled(true);
                    } else {
                        mTvSend.setEnabled(false);
                    }
                });


        // debounce emits only after 800 ms without new text: two sends 500 ms apart publish only
        // the second text, once.
        viewDisposables.add(inputSubject.debounce(800, TimeUnit.MILLISECONDS)
                .subscribe(trim -> {
                    sendComment(trim);
                }));

        // Tracks keyboard visibility through size changes of the fragment's root view.
        getView().addOnLayoutChangeListener(layoutChangeListener);

    }

    private void onSendStartInternal() {
    }

    @Override
    public void setItems(List<PostComment> items, boolean isEnd) {
        this.isEnd = isEnd;
        comments.clear();
        comments.addAll(items);
        adapter.setNewData(comments);
        // The count restarts at the number of items in this page.
        commentCount = items.size();
    }

    @Override
    public void appendItems(List<PostComment> items, boolean isEnd) {
        this.isEnd = isEnd;
        // addData appends to comments itself, because the adapter holds that list; the first page
        // loaded without refresh also arrives here.
        adapter.addData(items);
        commentCount += items.size();
    }

    private void sendComment(String trim) {
        // The id comes from the user cache at send time, not from the userId field.
        int userId = WApplication.getInstance().getUserCache().getUserId();
        presenter.publishComment(userId, postId, postType, trim);
    }

    public void focusCommentInput() {
        // Does nothing when no user is logged in.
        if (WApplication.getInstance().getUserCache().isLoggedIn()) {
            mEtEditComment.requestFocus();
            InputMethodUtil.showSoftInput(getContext());
        }
    }

    private void showCommentDialog(PostComment comment) {
        // The keyboard is hidden before the dialog opens.
        InputMethodUtil.hideSoftInput(getContext());

        Dialog dialog = DialogUtils.showDialog(getContext(), View.inflate(getContext(), R.layout.dialog_recomment, null));
        TextView replyReply = dialog.findViewById(R.id.tv_reply);
        TextView copy = dialog.findViewById(R.id.tv_copy);
        TextView report = dialog.findViewById(R.id.tv_report);
        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView delete = dialog.findViewById(R.id.tv_delete);
        TextView topTv = dialog.findViewById(R.id.tv_top);

        // Delete is shown when the current user is userId, with report hidden, or when the current
        // user wrote the comment; otherwise delete is hidden.
        if (WApplication.getInstance().getUserCache().isUser(userId)) {
            delete.setVisibility(View.VISIBLE);
            report.setVisibility(View.GONE);
        } else {
            if (comment.user != null && WApplication.getInstance().getUserCache().isUser(comment.user.id)) {
                delete.setVisibility(View.VISIBLE);
            } else {
                delete.setVisibility(View.GONE);
            }
        }

        // On the user's own comment, reply and report are hidden. The pin action is shown only if
        // the user is also userId, and its label depends on whether this comment is already
        // pinned. Other users' comments show reply and report.
        if (comment.user != null && WApplication.getInstance().getUserCache().isUser(comment.user.id)) {
            replyReply.setVisibility(View.GONE);
            report.setVisibility(View.GONE);
            if (WApplication.getInstance().getUserCache().isUser(userId)) {
                topTv.setVisibility(View.VISIBLE);
                if (topCommentId == comment.id) {
                    topTv.setText("取消置顶");
                } else {
                    topTv.setText("置顶");
                }
            }
        } else {
            replyReply.setVisibility(View.VISIBLE);
            report.setVisibility(View.VISIBLE);
        }

        topTv.setOnClickListener(v -> {
            dialog.cancel();
            // Pinning the comment that is already pinned does nothing. With no pinned comment
            // (topCommentId <= 0) it is pinned at once; otherwise a confirmation dialog asks
            // before replacing the pinned one.
            if (topCommentId != comment.id) {
                if (topCommentId <= 0) {
                    setTopComment(comment.id);
                } else {
                    new AlertDialog.Builder(v.getContext(), R.style.AlertDialogStyle)
                            .setTitle(R.string.prompt)
                            .setMessage(R.string.alert_confirm_replay_top_comment)
                            .setPositiveButton(R.string.sure, (dialog1, which) -> {
                                setTopComment(comment.id);
                            })
                            .setNegativeButton(R.string.cancel, (dialog12, which) -> {
                                dialog12.dismiss();
                            })
                            .create()
                            .show();
                }

            }
        });

        delete.setOnClickListener(v -> {
            dialog.cancel();
            // The list only changes when the server confirms, through removeDeletedComment.
            presenter.deleteComment(postId, postType, comment.id);
        });

        replyReply.setOnClickListener(v -> {
            dialog.cancel();
        });

        copy.setOnClickListener(v -> {
            dialog.cancel();
            // Copying works only when a user is logged in; otherwise the dialog just closes.
            boolean login = WApplication.getInstance().getUserCache().isLoggedIn();
            if (login) {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("comment", comment.content.text);
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("文本已复制到剪贴板！");
            }
        });

        cancel.setOnClickListener(v -> {
            dialog.cancel();
        });
        report.setOnClickListener(v -> {
            dialog.cancel();
            // Opens the report screen with the type "work_comment" and the comment id.
            RouterHelper.navigateToReport(getContext(), "work_comment", comment.id, false);
        });

    }

    private void setTopComment(int commentId) {

    }

    /**
     * Receives commentCount after each published or deleted comment; loading pages changes the
     * count without notifying the listener.
     */
    public interface OnCommentCountChangeListener {
        void onCommentCountChanged(int commentCount);
    }

    /**
     * Binds each PostComment into item_public_comment. It wraps the fragment's comments list, so
     * its data and comments are the same object.
     */
    public class CommentsAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {

        public CommentsAdapter(List<PostComment> data) {
            super(R.layout.item_public_comment, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PostComment item) {
            ImageView ivUIcon = helper.getView(R.id.iv_u_icon);
            ImageLoaderHelper.loadLogo(PublicCommentFragment.this.getContext(), ivUIcon, item.user.logoUrl);
            helper.setText(R.id.tv_u_name, item.user.name);
            // createAt is shown as a friendly time span relative to now.
            helper.setText(R.id.tv_u_area, TimeUtils.getFriendlyTimeSpanByNow(item.createAt));
            helper.setText(R.id.tv_comment, item.content.text);
        }
    }
}
