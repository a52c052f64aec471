/*
 * Binds a recommendation block: a clickable title over a horizontal carousel of works. The first
 * bind of a row view creates the layout manager, a RecommendWorksAdapter, the snap behavior and a
 * tap listener. That listener opens the tapped work by its id, post type, content type and video
 * source. Later binds of the same recycled view only swap in the new list. Cards are sized from
 * the screen width.
 */
package com.welberia.wedding.ui.work.detail.itemProvider;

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
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailRecommendWorksEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixLinearSnapHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.List;

public class WorkDetailRecommendWorksProvider extends BaseItemProvider<WorkDetailEntity, BaseViewHolder> {

    /**
     * One snap helper belongs to this provider and is attached to each carousel set up below.
     */
    public FixLinearSnapHelper snapHelper = new FixLinearSnapHelper(false);

    @Override
    public int viewType() {
        return 40;
    }

    @Override
    public int layout() {
        return R.layout.item_work_detail_recommend_works;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkDetailEntity item, int position) {
        WorkDetailRecommendWorksEntity entity = (WorkDetailRecommendWorksEntity) item;
        List<Work> works = entity.getWorks();

        helper.setText(R.id.tv_recommend_title, entity.getTitle());

        helper.addOnClickListener(R.id.tv_recommend_title);

        RecyclerView recyclerView = helper.getView(R.id.recyclerview);

        // 只在首次绑定时初始化横向列表
        if (recyclerView.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            RecommendWorksAdapter recommendWorksAdapter = new RecommendWorksAdapter(works);
            recyclerView.setAdapter(recommendWorksAdapter);

            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Work work = (Work) adapter.getItem(position);
                    // The video source is passed only when the work has video info; otherwise null
                    // is passed.
                    RouterHelper.navigateToContentByType(mContext, work.getId(), work.getPostType(), work.getContentType(), work.getVideoInfo() != null ? work.getVideoInfo().source : null);
                }
            });
        } else {
            ((RecommendWorksAdapter) recyclerView.getAdapter()).setNewData(works);
        }
    }

    public class RecommendWorksAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {

        public RecommendWorksAdapter(List<Work> data) {
            super(R.layout.card_work_recommend, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Work item) {
            // Integer math sets the card and cover to two thirds of the screen width and the cover
            // height to half of it. At a screenWidth of 1080 that is 720 by 540.
            helper.getView(R.id.card_view).getLayoutParams().width = WApplication.screenWidth * 2 / 3;
            FixedWidthImageView imageView = helper.getView(R.id.iv_cover);
            imageView.getLayoutParams().width = WApplication.screenWidth * 2 / 3;
            imageView.getLayoutParams().height = WApplication.screenWidth / 2;
            // The cover goes through loadLogo, the same call used for avatars.
            ImageLoaderHelper.loadLogo(mContext, imageView, item.getCover());

            helper.setText(R.id.tv_title, item.title);
            ImageView   imageViewicon = helper.getView(R.id.iv_avatar);
            ImageLoaderHelper.loadLogo(mContext, imageViewicon, item.user.logoUrl);

            helper.setText(R.id.tv_name, item.user.name);
            // The info line shows the favorites count followed by a label.
            helper.setText(R.id.tv_info, item.getStats().getFavorites() + " 收藏");
        }

    }
}
