/*
 * Pages a list of note photos, one NotePhotoDetailPageFragment per position, and keeps a
 * position-indexed registry of the fragments currently attached. instantiateItem records each
 * fragment and destroyItem drops it before the state adapter tears it down, so fragments only
 * holds pages that exist. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager rebuild every page instead of reusing old fragments.
 */
package com.welberia.wedding.ui.note.photosDetail;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welberia.wedding.data.model.note.NotePhoto;

import java.util.List;

/**
 * 图片详情PageAdapter
 *
 */

public class NotePhotoDetailPageAdapter extends FragmentStatePagerAdapter {

    public List<NotePhoto> photos;

    public String waterMark;

    public SparseArray<NotePhotoDetailPageFragment> fragments = new SparseArray<>();

    public NotePhotoDetailPageAdapter(FragmentManager fm, List<NotePhoto> photos, String waterMark) {
        super(fm);
        this.photos = photos;
        this.waterMark = waterMark;
    }

    /**
     * The state adapter calls this only when it has no fragment for the position; the position is
     * passed on as the fragment's tag.
     */
    @Override
    public Fragment getItem(int position) {
        NotePhotoDetailPageFragment fragment = NotePhotoDetailPageFragment.newInstance(photos.get(position), waterMark, position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than a NullPointerException.
        return photos != null ? photos.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NotePhotoDetailPageFragment fragment = (NotePhotoDetailPageFragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

}
