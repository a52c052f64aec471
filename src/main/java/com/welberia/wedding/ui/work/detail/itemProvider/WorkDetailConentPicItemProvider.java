/*
 * Binds one picture row: it loads the entity's PicInfo as a thumbnail into a fixed-width image
 * view and makes the image a child-click target.
 */
package com.welberia.wedding.ui.work.detail.itemProvider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailContentPicEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.FixedWidthImageView;

/**
 * 类描述：作品图片
 *
 */
public class WorkDetailConentPicItemProvider extends BaseItemProvider<WorkDetailEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        return 10;
    }

    @Override
    public int layout() {
        return R.layout.item_work_detail_content_pic;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkDetailEntity item, int position) {

        // Rows of type 10 reach this provider, and WorkDetailContentPicEntity reports that type,
        // so the cast matches.
        WorkDetailContentPicEntity entity = (WorkDetailContentPicEntity) item;
        PicInfo picInfo = entity.getPicInfo();

        FixedWidthImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoaderHelper.loadThumbnail(mContext, imageView, picInfo);

        // Registering the image lets the adapter's child-click listener react to taps on this
        // picture, with the row position identifying which one.
        helper.addOnClickListener(R.id.iv_pic);

    }
}
