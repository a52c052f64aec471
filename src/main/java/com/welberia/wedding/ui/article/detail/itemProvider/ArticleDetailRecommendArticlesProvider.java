/*
 * Binds the type-40 recommendation row: a clickable heading over a horizontal, snapping
 * RecyclerView of article cards. The inner RecyclerView, its RecommendArticlesAdapter, snap helper
 * and item-touch listener are created once per view. Later binds only swap in the new list.
 * Tapping a card opens that article through RouterHelper, and each card is sized from
 * WApplication.screenWidth.
 */
package com.welberia.wedding.ui.article.detail.itemProvider;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailEntity;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailRecommendArticlesEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixLinearSnapHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.List;

public class ArticleDetailRecommendArticlesProvider extends BaseItemProvider<ArticleDetailEntity, BaseViewHolder>
{
    @Override
    public int viewType()
    {
        return 40;
    }

    @Override
    public int layout()
    {
        return R.layout.item_article_detail_recommend_articles;
    }

    @Override
    public void convert(BaseViewHolder helper, ArticleDetailEntity data, int position)
    {
        // The cast holds because only ArticleDetailRecommendArticlesEntity reports type 40, the
        // type this provider handles.
        ArticleDetailRecommendArticlesEntity params = (ArticleDetailRecommendArticlesEntity) data;
        List<Article> articles = params.getArticles();


        helper.setText(R.id.tv_recommend_title, params.getTitle());
        // The heading is a child-click target, so the outer adapter's listener handles it, not the
        // inner list.
        helper.addOnClickListener(R.id.tv_recommend_title);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The inner list is set up only on the first bind of this view. A recycled holder keeps
        // its old adapter, which is given the new articles list.
        if (recyclerView.getAdapter() == null)
        {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new RecommendArticlesAdapter(articles));
            // The snap helper is attached inside the first-bind branch only. Attaching it on every
            // rebind would try to bind a second helper to the same RecyclerView.
            new FixLinearSnapHelper(false).attachToRecyclerView(recyclerView);
            // Also added only once. Adding it on each rebind would stack listeners, and one tap
            // would then navigate several times.
            recyclerView.addOnItemTouchListener(new OnItemClickListener()
            {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position)
                {
                    // getItem reads the adapter's current data, so after setNewData a tap opens
                    // the article from the latest list.
                    Article article = (Article) adapter.getItem(position);
                    RouterHelper.navigateToArticle(mContext, article);
                }
            });
        }
        else
        {
            ((RecommendArticlesAdapter) recyclerView.getAdapter()).setNewData(articles);
        }
    }

    /**
     * Inner adapter for the carousel. Each card takes two thirds of the screen width, so part of
     * the next card stays visible.
     */
    public class RecommendArticlesAdapter extends BaseQuickAdapter<Article, BaseViewHolder>
    {

        public RecommendArticlesAdapter(List<Article> data)
        {
            super(R.layout.item_article_detail_recommend_article, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Article article)
        {
            // Example: with screenWidth 1080 the card and cover are 720 wide and the cover is 540
            // high, a 4:3 shape.
            helper.getView(R.id.card_view).getLayoutParams().width = WApplication.screenWidth * 2 / 3;
            FixedWidthImageView ivCover = helper.getView(R.id.iv_cover);
            ivCover.getLayoutParams().width = WApplication.screenWidth * 2 / 3;
            ivCover.getLayoutParams().height = WApplication.screenWidth / 2;
            ImageLoaderHelper.loadLogo(mContext, ivCover, article.getCover());
            helper.setText(R.id.tv_title, article.title);
            ImageView imageView = helper.getView(R.id.iv_avatar);
            ImageLoaderHelper.loadLogo(mContext, imageView, article.writer.logoUrl);
            helper.setText(R.id.tv_name, article.writer.name);
            // The favourite count is joined to the suffix by string concatenation before
            // String.valueOf, which then returns that same string.
            helper.setText(R.id.tv_info, String.valueOf(article.getStats().getFavorites() + " 收藏"));
        }
    }


}
