/*
 * Feeds a ViewPager with one PhotoEditorFragment per PhotoEditModel. It keeps a position-keyed map
 * of the fragments the pager currently holds and the page it last marked as primary, so the
 * hosting screen can reach live editors.
 */
package com.welberia.wedding.ui.photoeditor;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoListEditorAdapter extends FragmentStatePagerAdapter {
    /**
     * This is the adapter's own copy of the caller's list, and getCount follows it, so later
     * changes to the caller's list do not reach the pager.
     */
    public List<PhotoEditModel> photoModels = new ArrayList<>();

    public SparseArray<PhotoEditorFragment> fragments = new SparseArray<>();

    public PhotoEditorFragment primaryFragment;

    public PhotoListEditorAdapter(FragmentManager fm, List<PhotoEditModel> list) {
        super(fm);

        if(list != null && list.size() > 0) {
            photoModels.addAll(list);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoEditorFragment.newInstance(photoModels.get(position), position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the fragment is torn down, so the map only ever holds pages
        // the pager still keeps.
        fragments.remove(position);

        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return photoModels.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super either returns a fragment restored from saved state or one newly built by getItem,
        // so recording it here catches both cases.
        Object object = super.instantiateItem(container, position);

        PhotoEditorFragment fragment = (PhotoEditorFragment) object;

        fragments.put(position, fragment);

        return object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        primaryFragment = (PhotoEditorFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public PhotoEditorFragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes the pager rebuild all pages whenever the data set is
        // marked changed.
        return POSITION_NONE;
    }
}
