/*
 * Lists the drafts of one tab from the locally stored documents. On first visibility it reads its
 * draft type and user id from the arguments, obtains a NoteDraftViewModel and observes its
 * documents filtered to this tab's type. Each change replaces the adapter's data and hides the
 * loading view. loadData does nothing, so the list changes only through that LiveData. Tapping a
 * draft opens it for editing.
 */
package com.welberia.wedding.ui.my.draft;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.ViewModelFactory;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.mvp.LazyRefreshListFragment;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.my.draft.provider.NoteDraftItemProvider;

import java.util.ArrayList;
import java.util.List;

public class DraftsTabFragment extends LazyRefreshListFragment<DocumentEntity> {


    public int draftType;
    public NoteDraftViewModel viewModel;
    public int userId;

    /**
     * draftType is the tab index, from 0 to 3.
     */
    public static DraftsTabFragment newInstance(int draftType, int userId) {
        Bundle args = new Bundle();
        args.putInt(DraftsFragment.EXTRA_DRAFT_TYPE, draftType);
        args.putInt(DraftsFragment.EXTRA_USER_ID, userId);
        DraftsTabFragment fragment = new DraftsTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        draftType = getArguments().getInt(DraftsFragment.EXTRA_DRAFT_TYPE);
        userId = getArguments().getInt(DraftsFragment.EXTRA_USER_ID);
        viewModel = ViewModelFactory.getInstance(getActivity().getApplication()).create(NoteDraftViewModel.class);
        // Observed with this fragment as lifecycle owner, so updates arrive only while it is
        // started and stop when it is destroyed.
        getDocumentsLiveData(draftType).observe(this, draftFavorites -> {
            // Update the list
            if (adapter != null) {
                adapter.setNewData(draftFavorites);

                loadingView.setVisibility(View.GONE);
            }
        });

        // Tells the lazy-loading base class that first-visible setup has finished.
        dataPrepared = true;
    }

    /**
     * Only the documents of this tab's type: tabs count from 0 and document types from 1, so the
     * first tab, 笔记, holds type 1, the photo notes.
     */
    private LiveData<List<DocumentEntity>> getDocumentsLiveData(int draftType) {
        // The filter runs again on every change of the source list. For example, tab 2 keeps only
        // documents of type 3.
        return Transformations.map(viewModel.getDocuments(), documents -> {
            List<DocumentEntity> ofType = new ArrayList<>();
            for (DocumentEntity document : documents) {
                if (document.getType() == draftType + 1) {
                    ofType.add(document);
                }
            }
            return ofType;
        });
    }

    @Override
    public void onViewInitialized() {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public boolean isDataReady() {
        // Always ready, since the data comes from the observed LiveData rather than from loadData.
        return true;
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public BaseQuickAdapter<DocumentEntity, BaseViewHolder> createAdapter() {
        // Starts with no data; the observer above supplies it.
        return new DraftsAdapter(null);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The draft is reopened in the photo-note publishing screen for editing.
        DocumentEntity document = (DocumentEntity) adapter.getItem(position);
        RouterHelper.navigateToPublishNotePhoto(getActivity(), null, document, true);
    }

    /**
     * Chooses an item provider by document type.
     */
    public class DraftsAdapter extends MultipleItemRvAdapter<DocumentEntity, BaseViewHolder> {

        public DraftsAdapter(List<DocumentEntity> data) {
            super(data);
            // Runs registerItemProvider and sets up the providers; it has to be called before any
            // item is bound.
            finishInitialize();
        }

        @Override
        public int getViewType(DocumentEntity item) {
            // The document's type is the view type matched against the registered providers.
            return item.getType();
        }

        @Override
        public void registerItemProvider() {
            // NoteDraftItemProvider is the one provider registered here.
            mProviderDelegate.registerProvider(new NoteDraftItemProvider());
        }
    }


}
