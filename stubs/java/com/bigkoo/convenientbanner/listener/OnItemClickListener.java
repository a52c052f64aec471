/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from this project's callers:
 * no registry serves it.
 * A tap on a banner page, with the page's index in the data list.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
