/*
 * Shows one note photo full screen in a zoomable PhotoView, with a progress spinner until loading
 * ends. newInstance packs the photo, water mark and position into the argument Bundle, onCreate
 * unpacks them, and onViewCreated then builds the image URL and starts the load, so the arguments
 * must be read before the view is created. Tapping the photo closes the hosting activity.
 */
package com.welberia.wedding.ui.note.photosDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.fragment.BaseLifeCycleSupportFragment;
import com.welberia.wedding.data.model.note.NotePhoto;
import com.welberia.wedding.util.PhotoUtils;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

public class NotePhotoDetailPageFragment extends BaseLifeCycleSupportFragment {

    public static final String ARG_PHOTO_INFO = "photoInfo";
    public static final String ARG_WATER_MARK = "waterMark";
    public static final String ARG_TAG = "tag";
    public NotePhoto photo;
    public String waterMark;

    public int tag;

    @BindView(R.id.photoview)
    public PhotoView mPhotoView;
    @BindView(R.id.progress)
    public ProgressBar mProgress;

    /**
     * Values travel through setArguments rather than constructor fields so the framework can
     * restore them when it recreates the fragment.
     */
    public static NotePhotoDetailPageFragment newInstance(NotePhoto photo, String waterMark, int tag) {
        NotePhotoDetailPageFragment fragment = new NotePhotoDetailPageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PHOTO_INFO, photo);
        args.putString(ARG_WATER_MARK, waterMark);
        args.putInt(ARG_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transitional_page;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only if the fragment was built without newInstance; the fields then
        // keep their defaults.
        if (getArguments() != null) {
            photo = getArguments().getParcelable(ARG_PHOTO_INFO);
            waterMark = getArguments().getString(ARG_WATER_MARK);
            tag = getArguments().getInt(ARG_TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.photoview)
    public void onPhotoViewClick(View view) {
        // getActivity returns null once the fragment is detached, so a late click is ignored.
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String imgUrl = PhotoUtils.buildPhotoUrl(photo, 750, "webp");
        ImageLoaderHelper.loadImage(mPhotoView.getContext(),
                mPhotoView,
                imgUrl,
                new RequestListener() {
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        mProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProgress.setVisibility(View.GONE);
                        return false;
                    }
                });
    }
}
