/*
 * Row entity for a block of recommended works: a title and the list shown in a horizontal
 * carousel, plus the parent work, its extra and a position value.
 */
package com.welberia.wedding.ui.work.detail.entity;

import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;

import java.util.List;

/**
 * 类描述：推荐作品Entity
 */
public class WorkDetailRecommendWorksEntity extends WorkDetailEntity {

    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;

    public WorkExtra extra;
    public List<Work> works;
    public String title;
    public int position;

    public WorkDetailRecommendWorksEntity(Work work, WorkExtra extra, List<Work> works, String title,
                                          int position) {
        super(work);
        this.extra = extra;
        // The provider passes this list to the carousel adapter as its data.
        this.works = works;
        this.title = title;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public List<Work> getWorks() {
        return works;
    }


    public String getTitle() {
        return title;
    }

    public WorkExtra getExtra() {
        return extra;
    }

    @Override
    public int getViewType() {
        // Type 40 routes this row to WorkDetailRecommendWorksProvider.
        return 40;
    }
}
