/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this project's
 * callers: no registry serves the 2.x API the code uses.
 * An item that names its view type for BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
