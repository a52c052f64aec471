/*
 * Binds the articles row of a user home list, which is a horizontal, snapping RecyclerView nested
 * inside one item of a multi-type list. The outer list passes a UserHomeEntity, and convert casts
 * it to UserHomeArticlesEntity, so this provider must only receive items of view type 2. The inner
 * ArticlesAdapter draws each Article as a card sized from the screen width. A touch listener on
 * the nested list opens the tapped article through RouterHelper, and taps on the section title go
 * to the outer adapter's child-click handling.
 */
package com.welberia.wedding.ui.user.userhome.provider;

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
import com.welberia.wedding.ui.user.userhome.entity.UserHomeArticlesEntity;
import com.welberia.wedding.ui.user.userhome.entity.UserHomeEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixLinearSnapHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.List;

public class UserHomeArticlesItemProvider extends BaseItemProvider<UserHomeEntity, BaseViewHolder> {

    /**
     * A single snap helper is held by the provider and is attached to the nested list during that
     * list's first setup in convert.
     */
    public FixLinearSnapHelper snapHelper = new FixLinearSnapHelper(false);

    @Override
    public int viewType() {
        // This must match the view type the outer multi-type adapter gives to articles rows,
        // because convert casts its data to UserHomeArticlesEntity.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_user_home_articles;
    }

    @Override
    public void convert(BaseViewHolder helper, UserHomeEntity data, int position) {
        // The cast fails with ClassCastException if any other UserHomeEntity subtype reaches this
        // provider.
        List<Article> articles = ((UserHomeArticlesEntity) data).getArticles();
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        // The nested adapter, layout manager, snap helper and click listener are set up only on
        // the first bind of a view; later binds hand the new article list to the existing adapter.
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            ArticlesAdapter adapter = new ArticlesAdapter(articles);
            recyclerView.setAdapter(adapter);
            snapHelper.attachToRecyclerView(recyclerView);
            // The listener is registered inside the first-setup branch only, so later binds of the
            // same view do not stack extra listeners.
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Article article = (Article) adapter.getItem(position);
                            RouterHelper.navigateToArticle(mContext, article);
                        }
                    });
        } else {
            ((ArticlesAdapter) recyclerView.getAdapter()).setNewData(articles);
        }

        // This lets the outer adapter's child-click listener handle taps on the section title.
        helper.addOnClickListener(R.id.tv_articles_title);
    }

    public class ArticlesAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

        public ArticlesAdapter(List<Article> data) {
            super(R.layout.card_user_home_article, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Article item) {
            // card
            View card = helper.getView(R.id.card_view);
            // The card is two thirds of the screen wide, so on a 1080 px screen it is 720 px,
            // leaving 360 px where the next card begins.
            card.getLayoutParams().width = WApplication.screenWidth * 2 / 3;
            // image
            FixedWidthImageView iv_article_cover = helper.getView(R.id.iv_cover);
            iv_article_cover.getLayoutParams().width = WApplication.screenWidth * 2 / 3;
            // The cover height is half the screen width, which gives a 4:3 cover of 720 x 540 on a
            // 1080 px screen.
            iv_article_cover.getLayoutParams().height = WApplication.screenWidth / 2;
            ImageLoaderHelper.loadLogo(mContext, iv_article_cover, item.getCover());


            helper.setText(R.id.tv_title, item.title);
            // writer
            ImageView imageView = helper.getView(R.id.iv_avatar);
            ImageLoaderHelper.loadLogo(mContext, imageView, item.writer.logoUrl);
            helper.setText(R.id.tv_name, item.writer.name);
            // The info line shows the article's favourites count followed by a fixed label.
            helper.setText(R.id.tv_info, item.getStats().getFavorites() + " 收藏");
        }
    }
}
