/*
 * Row entity for one picture of a work, holding the PicInfo that the picture provider loads as a
 * thumbnail.
 */
package com.welberia.wedding.ui.work.detail.entity;

import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.Work;

/**
 * 类描述：作品图片Entity
 */
public class WorkDetailContentPicEntity extends WorkDetailEntity {

    public PicInfo picInfo;

    public WorkDetailContentPicEntity(Work work, PicInfo picInfo) {
        super(work);
        this.picInfo = picInfo;
    }

    public PicInfo getPicInfo() {
        return picInfo;
    }

    @Override
    public int getViewType() {
        // Type 10 routes this row to WorkDetailConentPicItemProvider.
        return 10;
    }
}
