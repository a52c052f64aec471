/*
 * Recycler adapter for the article detail screen, where each ArticleDetailEntity reports its own
 * type and that type selects one of five registered providers: header, web content, footer,
 * comments or recommended articles. Rows of different kinds can therefore be mixed in one list.
 */
package com.welberia.wedding.ui.article.detail;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailEntity;
import com.welberia.wedding.ui.article.detail.itemProvider.ArticleDetailCommentProvider;
import com.welberia.wedding.ui.article.detail.itemProvider.ArticleDetailFooterItemProvider;
import com.welberia.wedding.ui.article.detail.itemProvider.ArticleDetailHeaderItemProvider;
import com.welberia.wedding.ui.article.detail.itemProvider.ArticleDetailRecommendArticlesProvider;
import com.welberia.wedding.ui.article.detail.itemProvider.ArticleDetailWebContentItemProvider;

import java.util.List;

public class ArticleDetailAdapter extends MultipleItemRvAdapter<ArticleDetailEntity,BaseViewHolder>{
    /**
     * finishInitialize must follow super so that registerItemProvider runs and the providers exist
     * before any row is bound.
     */
    public ArticleDetailAdapter(List<ArticleDetailEntity> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public int getViewType(ArticleDetailEntity detailEntity) {
        // The entity's own type value decides which provider renders it, so each value produced by
        // getType has to match a registered provider.
        return detailEntity.getType();
    }

    @Override
    public void registerItemProvider() {
        // Registers one provider per detail row kind; adding a new row kind needs both a provider
        // here and a matching entity type.
        mProviderDelegate.registerProvider(new ArticleDetailHeaderItemProvider());
        mProviderDelegate.registerProvider(new ArticleDetailWebContentItemProvider());
        mProviderDelegate.registerProvider(new ArticleDetailFooterItemProvider());
        mProviderDelegate.registerProvider(new ArticleDetailCommentProvider());
        mProviderDelegate.registerProvider(new ArticleDetailRecommendArticlesProvider());
    }
}
