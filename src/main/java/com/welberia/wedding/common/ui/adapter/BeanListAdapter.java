/*
 * Binds rows by reflection. getView reuses or inflates the row view, pairs each from[i] with
 * to[i], reads that field from the bean and writes it as text. setList swaps the data and signals
 * the change through notifyDataChanged.
 */
package com.welberia.wedding.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of beans shown through one row layout: each row shows, in the view with id to[i], the
 * bean's field named from[i] as text. Subclasses bind anything else in getView.
 */
public abstract class BeanListAdapter extends BaseListAdapter {

    public final LayoutInflater inflater;
    public final int layoutId;
    public final String[] from;
    public final int[] to;
    public List<?> list = new ArrayList<>();

    public BeanListAdapter(Context context, int layoutId, String[] from, int[] to) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.from = from;
        this.to = to;
    }

    public void setList(List<?> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<>() : list;
        notifyDataChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(layoutId, parent, false);
        Object bean = getItem(position);
        // Pairs beyond the shorter array are ignored; with 3 names and 2 ids, only the first two
        // fields are shown. An id that is not found, or is not a TextView, is skipped.
        for (int i = 0; i < from.length && i < to.length; i++) {
            View target = view.findViewById(to[i]);
            if (target instanceof TextView) {
                ((TextView) target).setText(String.valueOf(readField(bean, from[i])));
            }
        }
        return view;
    }

    /**
     * Walks from the bean's class up through its superclasses, so a field declared in a parent
     * class is found. Returns null if no class declares the name or the field cannot be read.
     * String.valueOf then shows that as the text "null".
     */
    private static Object readField(Object bean, String name) {
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(bean);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
