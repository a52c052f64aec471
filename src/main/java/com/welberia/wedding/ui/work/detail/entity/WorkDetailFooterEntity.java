/*
 * Row entity for the footer that carries only the work; type 20 routes it to
 * WorkDetailFooterItemProvider.
 */
package com.welberia.wedding.ui.work.detail.entity;

import com.welberia.wedding.data.model.post.Work;

/**
 * 类描述：底部Entity
 */
public class WorkDetailFooterEntity extends WorkDetailEntity {

    public WorkDetailFooterEntity(Work work) {
        super(work);
    }

    @Override
    public int getViewType() {
        return 20;
    }
}
