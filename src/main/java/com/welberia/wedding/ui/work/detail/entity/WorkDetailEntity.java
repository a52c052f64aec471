package com.welberia.wedding.ui.work.detail.entity;

import com.welberia.wedding.data.model.post.Work;

/**
 * One row of the work detail list; getViewType() picks the item provider that draws it.
 */
public abstract class WorkDetailEntity {

    public Work work;

    public WorkDetailEntity(Work work) {
        this.work = work;
    }

    public Work getWork() {
        return work;
    }

    public abstract int getViewType();
}
