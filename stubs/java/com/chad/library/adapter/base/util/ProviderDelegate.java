/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this project's
 * callers: no registry serves the 2.x API the code uses.
 * The providers of a MultipleItemRvAdapter, by view type.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
