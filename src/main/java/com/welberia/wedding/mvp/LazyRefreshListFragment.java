package com.welberia.wedding.mvp;

/**
 * A RefreshListFragment whose subclass sets dataPrepared in onFirstVisible(); from then on, while
 * isDataReady() holds, the list loads. onViewInitialized() attaches the presenter to each view.
 */
public abstract class LazyRefreshListFragment<T> extends RefreshListFragment<T> {

    public boolean dataPrepared;

    public abstract void onViewInitialized();

    @Override
    public void onViewReady() {
        onViewInitialized();
    }

    @Override
    public boolean isLoadable() {
        return dataPrepared && isDataReady();
    }

    @Override
    public boolean needsFirstPage() {
        return isLoadable();
    }
}
