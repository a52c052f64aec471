/*
 * Renders the detail list as several row types: getViewType asks each entity for its type, and the
 * provider registered for that type draws the row. Four providers cover the header, footer,
 * comment and recommended-works rows.
 */
package com.welberia.wedding.ui.work.detail;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;
import com.welberia.wedding.ui.work.detail.itemProvider.VideoWorkDetailHeaderItemProvider;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailCommentProvider;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailFooterItemProvider;
import com.welberia.wedding.ui.work.detail.itemProvider.WorkDetailRecommendWorksProvider;

import java.util.List;

public class VideoWorkDetailAdapter extends MultipleItemRvAdapter<WorkDetailEntity, BaseViewHolder> {
    public VideoWorkDetailAdapter(List<WorkDetailEntity> data) {
        super(data);
        // finishInitialize follows the super constructor, so the providers from
        // registerItemProvider are in place before any row is bound.
        finishInitialize();
    }

    @Override
    public int getViewType(WorkDetailEntity entity) {
        return entity.getViewType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new VideoWorkDetailHeaderItemProvider());
        mProviderDelegate.registerProvider(new WorkDetailFooterItemProvider());
        mProviderDelegate.registerProvider(new WorkDetailCommentProvider());
        mProviderDelegate.registerProvider(new WorkDetailRecommendWorksProvider());
    }
}
