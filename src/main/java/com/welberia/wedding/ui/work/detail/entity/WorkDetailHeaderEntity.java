/*
 * Row entity for the header that carries only the work; type 1 routes it to
 * WorkDetailHeaderItemProvider.
 */
package com.welberia.wedding.ui.work.detail.entity;

import com.welberia.wedding.data.model.post.Work;

/**
 * 类描述：头部Entity
 */
public class WorkDetailHeaderEntity extends WorkDetailEntity {

    public WorkDetailHeaderEntity(Work work) {
        super(work);
    }

    @Override
    public int getViewType() {
        return 1;
    }
}
