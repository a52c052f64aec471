/*
 * Wraps a user's work list and the works total for the works row of the user home list.
 * getItemType returns TYPE_WORKS, which tells the adapter which view type to use for this row.
 */
package com.welberia.wedding.ui.user.userhome.entity;

import com.welberia.wedding.data.model.post.Work;

import java.util.List;

public class UserHomeWorksEntity extends UserHomeEntity {

    public List<Work> works;
    public int worksTotal;

    public UserHomeWorksEntity(List<Work> works, int worksTotal) {
        super();
        this.works = works;
        this.worksTotal = worksTotal;
    }

    public int getWorksTotal() {
        return worksTotal;
    }

    public List<Work> getWorks() {
        return works;
    }

    @Override
    public int getItemType() {
        return TYPE_WORKS;
    }
}
