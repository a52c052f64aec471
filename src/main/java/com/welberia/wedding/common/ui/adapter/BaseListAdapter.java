/*
 * Gives list and spinner widgets a base adapter in which subclasses supply the count, items and
 * row views. Observers that widgets register are kept in one DataSetObservable, and subclasses
 * call notifyDataChanged or notifyDataInvalidated after their data change so attached views
 * redraw. By default every row is enabled, there is one view type, ids are not stable, and
 * drop-down rows reuse getView.
 */
package com.welberia.wedding.common.ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

public abstract class BaseListAdapter implements ListAdapter, SpinnerAdapter {
    /**
     * Public, so code outside the adapter can also notify or register observers on it directly.
     */
    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public void notifyDataChanged() {
        this.dataSetObservable.notifyChanged();
    }

    public void notifyDataInvalidated() {
        this.dataSetObservable.notifyInvalidated();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return this.getView(position, convertView, parent);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        // Derived from the subclass's getCount, so it needs no override of its own.
        return this.getCount() == 0;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.dataSetObservable.unregisterObserver(observer);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
