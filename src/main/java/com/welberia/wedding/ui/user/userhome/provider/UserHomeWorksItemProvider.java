/*
 * Binds the works row of a user home list, which is a vertical RecyclerView nested in one
 * multi-type list item and filled from a UserHomeWorksEntity. convert builds the nested
 * WorksAdapter on the first bind and reuses it afterwards. It shows a count link only when the
 * entity holds at least five works, and it registers the title and count views for the outer
 * adapter's child-click handling. Each card shows the cover, subcategory tag, title, like,
 * favourite and comment counts, and a relative publish time. Tapping a card opens the work through
 * RouterHelper by its post and content type.
 */
package com.welberia.wedding.ui.user.userhome.provider;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.user.userhome.entity.UserHomeEntity;
import com.welberia.wedding.ui.user.userhome.entity.UserHomeWorksEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

import java.util.List;

public class UserHomeWorksItemProvider extends BaseItemProvider<UserHomeEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        // This is the view type for works rows; convert casts the data to UserHomeWorksEntity, so
        // only that entity may carry this type.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_user_home_works;
    }

    @Override
    public void convert(BaseViewHolder helper, UserHomeEntity data, int position) {
        UserHomeWorksEntity worksEntity = (UserHomeWorksEntity) data;
        RecyclerView recyclerView = helper.getView(R.id.works_recycleView);
        // Setup runs only while the nested RecyclerView has no adapter; a recycled view hands the
        // current works to its existing adapter.
        if (recyclerView.getAdapter() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            WorksAdapter adapter = new WorksAdapter(worksEntity.getWorks());
            recyclerView.setAdapter(adapter);
            // Right after setup, the adapter is told that no further pages follow the works given
            // here.
            adapter.loadMoreEnd();
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                        @Override
                        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Work work = (Work) adapter.getItem(position);
                            // The last argument is the work's own video source, null for a work without video.
                            RouterHelper.navigateToContentByType(mContext, work.getId(), work.getPostType(), work.getContentType(), work.getVideoInfo() != null ? work.getVideoInfo().source : null);
                        }
                    }
            );
        } else {
            ((WorksAdapter) recyclerView.getAdapter()).setNewData(worksEntity.getWorks());
        }
        // With 4 works the count link is hidden; with 5 or more it shows getWorksTotal(), not the
        // size of the list on screen.
        if (worksEntity.getWorks().size() < 5) {
            // 查看更多按钮隐藏
            helper.setGone(R.id.tv_works_num, false);
        } else {
            // 查看全部案例
            helper.setGone(R.id.tv_works_num, true);
            helper.setText(R.id.tv_works_num, worksEntity.getWorksTotal() + "篇案例");
        }
        helper.addOnClickListener(R.id.tv_works_title);
        // Both the title and the count view report taps to the outer adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.tv_works_num);
    }

    public class WorksAdapter extends BaseQuickAdapter<Work, BaseViewHolder> {

        public WorksAdapter(List<Work> data) {
            super(R.layout.card_user_home_work, data);
        }

        @Override
        public void convert(BaseViewHolder helper, Work item) {
            FixedWidthImageView imageView = helper.getView(R.id.iv_cover);
            ImageLoaderHelper.loadLogo(mContext, imageView, item.getCover());
            helper.setText(R.id.tv_tag, item.getCategory().getSubCategory());
            helper.setText(R.id.tv_title, item.getTitle());
            PostStats stats = item.getStats();
            // Counts pass through String.valueOf because setText with an int argument would be
            // read as a string resource id.
            helper.setText(R.id.tvLikes, String.valueOf(stats.getLikes()));
            helper.setText(R.id.tvFavorites, String.valueOf(stats.getFavorites()));
            helper.setText(R.id.tvComments, String.valueOf(stats.getComments()));
            // publishAt is formatted as a time span measured from the current moment.
            helper.setText(R.id.tv_timeago, TimeUtils.getFriendlyTimeSpanByNow(item.publishAt));
        }
    }

}
