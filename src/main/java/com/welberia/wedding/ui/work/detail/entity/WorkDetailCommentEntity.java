/*
 * Row entity for the comment section, carrying the work and its WorkExtra, whose comments list the
 * comment provider reads.
 */
package com.welberia.wedding.ui.work.detail.entity;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;

/**
 * 类描述：评论Entity
 */
public class WorkDetailCommentEntity extends WorkDetailEntity {

    public Work work;
    public WorkExtra extra;

    public WorkDetailCommentEntity(Work work, WorkExtra extra) {
        super(work);
        this.work = work;
        this.extra = extra;
    }

    @Override
    public Work getWork() {
        return work;
    }

    public WorkExtra getExtra() {
        return extra;
    }

    @Override
    public int getViewType() {
        // Type 30 routes this row to WorkDetailCommentProvider.
        return 30;
    }
}
