/*
 * Drives the work detail list from one list of WorkDetailEntity rows. Each row reports a view
 * type, and that type selects one of five registered item providers to inflate and bind it.
 * Header, picture, footer, comment and recommendation rows use types 1, 10, 20, 30 and 40.
 */
package com.welberia.wedding.ui.work.detail;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailCommentProvider;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailConentPicItemProvider;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailFooterItemProvider;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailHeaderItemProvider;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailRecommendWorksProvider;

import java.util.List;

public class WorkDetailAdapter extends MultipleItemRvAdapter<WorkDetailEntity, BaseViewHolder> {

    public WorkDetailAdapter(List<WorkDetailEntity> data) {
        super(data);
        // finishInitialize builds the provider delegate and calls registerItemProvider, so it must
        // run in the constructor before any row is bound.
        finishInitialize();
    }

    @Override
    public int getViewType(WorkDetailEntity entity) {
        return entity.getViewType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new WorkDetailHeaderItemProvider());
        mProviderDelegate.registerProvider(new WorkDetailConentPicItemProvider());
        mProviderDelegate.registerProvider(new WorkDetailFooterItemProvider());
        mProviderDelegate.registerProvider(new WorkDetailCommentProvider());
        mProviderDelegate.registerProvider(new WorkDetailRecommendWorksProvider());
    }

}
