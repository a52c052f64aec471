/*
 * Shows the notes feed as a refreshable titled list, and lets the user like notes, open comments,
 * open photos or videos, and publish a new note. loadData forwards page requests to the presenter,
 * which is created in onCreate, attached in onViewReady and detached in releaseResources. New
 * notes reach the top of the list by two routes: RxBus publish events with status 1, and Note
 * objects posted through the EventBus registration made in onCreate. Image taps arrive through
 * noteClickListener, which the photo item provider holds, and button taps through
 * itemChildClickListener on the adapter.
 */
package com.welberia.wedding.ui.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.mvp.RefreshListWithTitleFragment;
import com.welberia.wedding.publish.PublishObserver;
import com.welberia.wedding.publish.event.PublishNoteEvent;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.rxbus.RxBus;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.note.provider.PhotoNoteItemProvider;
import com.welberia.wedding.util.wrapper.AppLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NotesFragment extends RefreshListWithTitleFragment<Note> implements NotesContract.View {
    public static final int PAGE_SIZE = 7;

    /**
     * Created in onCreate, but attached to this view only in onViewReady.
     */
    public NotesContract.Presenter presenter;

    /**
     * Holds the publish-event subscription, which releaseResources disposes.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public PublishObserver publishObserver;

    /**
     * Expects the clicked view to carry the note under tag_item and the tapped image index under
     * tag_id; views without a Note tag are ignored.
     */
    public View.OnClickListener noteClickListener = new View.OnClickListener() {
        /**
         * 图片区域被点击时，按 note 的内容类型打开图片详情或视频列表
         * @param view 被点击的 view
         */
        @Override
        public void onClick(View view) {
            if (view.getTag(R.id.tag_item) != null && view.getTag(R.id.tag_item) instanceof Note) {
                int index = (Integer) view.getTag(R.id.tag_id);
                Note note = (Note) view.getTag(R.id.tag_item);

                int contentType = note.contentType;
                // A photo note opens the photo detail at the tapped index, a video note opens the
                // video list, and any other value is only logged.
                if (contentType == Note.CONTENT_TYPE_PHOTO) {
                    RouterHelper.navigateToNotePhotosDetail(getActivity(), note, index);
                } else if (contentType == Note.CONTENT_TYPE_VIDEO) {
                    RouterHelper.navigateToVideoListForNote(getActivity(), note);
                } else {
                    AppLog.logVerbose("note[" + String.valueOf(note.getId()) + "] not support contentType["
                            + String.valueOf(note.getContentType()) + "].");
                }
            }
        }
    };


    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        /**
         * 当 note 的 button 被点击时，执行的click事件
         * @param adapter adapter for recyclerview
         * @param view the item be clicked
         * @param position item position
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            AppLog.logObject("onItemChildClick from Adapter, id: " + view.getId() + ", position: " + position);
            Note note = (Note) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tvLike:
                    if (view != null) {
                        toggleLike(adapter, (TextView) view, note);
                    }
                    break;
                case R.id.tvComment:
                    openNoteDetail(note);
                    break;
                case R.id.tvShare:
                case R.id.tvFavorite:
                    break;
                default:
                    AppLog.logObject("onItemChildClick from Adapter, not support id: " + view.getId() + ", position: " + position);
                    break;
            }
        }
    };

    @Override
    public boolean isDataReady() {
        return false;
    }

    @Override
    public void loadData(boolean isFirstPage) {
        // The first-page flag becomes the presenter's refresh flag, so loading the first page
        // counts as a refresh.
        presenter.loadNotes(isFirstPage);
    }

    @Override
    public void releaseResources() {
        presenter.detachView();
        if(publishObserver != null) {
            publishObserver.release();
        }
        disposables.dispose();
    }

    @Override
    public void onViewReady() {
        presenter.attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notes;
    }

    @Override
    public String getTitle() {
        return getString(R.string.notes);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration lets addNote receive Note objects posted on the event bus.
        EventBusManager.getInstance().register2(this);

        presenter = new NotesPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        publishObserver = new PublishObserver(getActivity());

        // 订阅图文发布
        disposables.add(subscribePublishEvents());
    }

    @OnClick(R.id.fab_publish_panel)
    public void onWriteNote(View view) {
        RouterHelper.navigateToPublishNotePhoto(getActivity(), null, null, false);
    }

    /**
     * 对发布成功的图文进行更新并且展示出来
     */
    private Disposable subscribePublishEvents() {
        return RxBus.getInstance().observeEvents(PublishNoteEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PublishNoteEvent>() {
                    @Override
                    public void accept(PublishNoteEvent event) throws Exception {
                        // Only non-null events with status 1 insert their note; the note goes to
                        // index 0 and the list scrolls there so it is visible.
                        if (event != null && event.getStatus() == 1) {
                            Note note = event.getNote();
                            adapter.addData(0, note);
                            // 跳转到列表开始的部分
                            mRecyclerView.scrollToPosition(0);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLog.logInfo("FileUploadEvent error:", throwable);
                    }
                });
    }

    @Override
    public void onFirstVisible() {
        userVisible = true;
    }

    @Override
    public void showLoadingState(boolean show) {
    }

    @Override
    public void showEmptyState(boolean show) {
    }

    @Subscribe
    public void addNote(Note note) {
        AppLog.logInfo("add new note:", note);
        if(note != null) {
            adapter.addData(0, note);
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * 创建 notes 的 adapter
     */
    @Override
    public BaseQuickAdapter<Note, BaseViewHolder> createAdapter() {
        // The adapter starts with no data, and every child-button tap goes to
        // itemChildClickListener.
        NotesAdapter pinterestAdapter = new NotesAdapter(null);
        pinterestAdapter.setOnItemChildClickListener(itemChildClickListener);
        return pinterestAdapter;
    }

    /**
     * notes 列表的 adapter
     */
    public class NotesAdapter extends MultipleItemRvAdapter<Note, BaseViewHolder> {

        public NotesAdapter(List<Note> data) {
            super(data);
            // finishInitialize has to follow super so that registerItemProvider runs and the
            // provider delegate is ready before any item is bound.
            finishInitialize();
        }

        @Override
        public int getViewType(Note note) {
            // Each note's item type selects its provider; only the photo note provider is
            // registered here, and it receives noteClickListener for its image taps.
            return note.getItemType();
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(new PhotoNoteItemProvider(noteClickListener));
        }
    }

    /**
     * Optimistic toggle: the view, note.isLiked and the note's like count change at once, without
     * waiting for the server, and are not rolled back if the request fails. A count of 0 shows as
     * empty text.
     */
    private void toggleLike(BaseQuickAdapter adapter, TextView likeView, Note note) {

        if(note == null) {
            return;
        }
        // The like state changes only for a logged-in user; otherwise the login screen opens with
        // request code 0 and the note is left as it was.
        if (WApplication.getInstance().getUserCache().isLoggedIn()) {
            if (note.isLiked) {
                // unlike
                presenter.removeLike(note.getId(), note.getPostType());
                likeView.setSelected(false);
                // Example: a liked note with 1 like drops to 0 and its label becomes empty; liking
                // it again raises the count to 1 and shows "1".
                note.stats.likes--;
                likeView.setText(note.stats.likes > 0 ? String.valueOf(note.stats.likes) : "");
                note.isLiked = false;
            } else {
                // like
                presenter.addLike(note.getId(), note.getPostType());
                likeView.setSelected(true);
                note.stats.likes++;
                likeView.setText(String.valueOf(note.stats.likes));
                note.isLiked = true;
            }
        } else {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), 0);
        }
    }

    /**
     * 当 note 的 comment button 被点击时，打开这个 note
     * @param note 被打开的 note
     */
    private void openNoteDetail(Note note) {
        if(note == null) {
            return;
        }
        RouterHelper.navigateToPublishComment(getActivity(), note.getId(), 20, -1,
                "note_list", false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // do nothing, use childClick only
    }
}
