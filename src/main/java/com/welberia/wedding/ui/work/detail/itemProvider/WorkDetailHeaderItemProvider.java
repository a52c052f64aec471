/*
 * Binds the header of a work: its title and the author's logo and name. The category, style,
 * environment and color rows show the work's values or are hidden when absent. The location row is
 * always hidden, and the trimmed description shows when it has text. It registers child clicks on
 * rl_user and lin_wx and reports view type 1, the type of WorkDetailHeaderEntity.
 */
package com.welberia.wedding.ui.work.detail.itemProvider;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkCategory;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

/**
 * 类描述：头部布局
 *
 */

public class WorkDetailHeaderItemProvider extends BaseItemProvider<WorkDetailEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_work_detail_header;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkDetailEntity item, int position) {

        Work work = item.getWork();

        // 标题
        helper.setText(R.id.tv_title, work.title);

        ImageView imageView = helper.getView(R.id.iv_u_icon);
        ImageLoaderHelper.loadLogo(mContext, imageView, work.user.logoUrl);

        helper.setText(R.id.tv_u_name, work.user.name);

        WorkCategory category = work.category;
        // 业务类型
        if (category != null) {
            helper.setText(R.id.tv_category, category.getSubCategory());
        } else {
            // setGone with false hides the whole ll_category row, label included, when the work
            // has no category.
            helper.setGone(R.id.ll_category, false);
        }
        // 风格
        if (work.styles != null && work.styles.size() > 0) {
            // A null or empty list hides the row; otherwise values join with a full-width comma,
            // so two styles A and B read "A，B".
            helper.setText(R.id.tv_style, TextUtils.join("，", work.styles));
        } else {
            helper.setGone(R.id.ll_style, false);
        }
        // 环境
        if (work.envs != null && work.envs.size() > 0) {
            helper.setText(R.id.tv_env, TextUtils.join("，", work.envs));
        } else {
            helper.setGone(R.id.ll_env, false);
        }
        // 色彩
        if (work.colors != null && work.colors.size() > 0) {
            helper.setText(R.id.tv_color, TextUtils.join("，", work.colors));
        } else {
            helper.setGone(R.id.ll_color, false);
        }
        // 地点
        helper.setGone(R.id.ll_location, false);
        // A null description becomes an empty string, so trimming is skipped and the check below
        // hides the text; " hi " shows "hi".
        String desc = work.description == null ? "" : work.description.trim();
        // 描述
        if (StringUtils.isEmpty(desc) || desc.length() <= 0) {
            helper.setGone(R.id.tv_desc, false);
        } else {
            helper.setText(R.id.tv_desc, desc);
        }

        helper.addOnClickListener(R.id.rl_user);
        helper.addOnClickListener(R.id.lin_wx);
    }
}
