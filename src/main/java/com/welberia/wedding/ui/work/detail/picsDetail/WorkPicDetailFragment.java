/*
 * Shows one picture of a work as a zoomable page and finishes the hosting activity on a tap.
 * newInstance packs the picture and display flags into the arguments bundle. Once onCreateView has
 * inflated the layout and ButterKnife has bound the photo view, progress bar and root view,
 * onViewCreated creates a presenter and calls setupPhotoView. setupPhotoView reads those arguments
 * back, starts the image load and wires the tap handler. The bound views must exist before
 * setupPhotoView runs, which is why it is called from onViewCreated and not onCreate.
 */
package com.welberia.wedding.ui.work.detail.picsDetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.welberia.wedding.R;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

public class WorkPicDetailFragment extends Fragment {

    /**
     * Argument keys shared by newInstance and setupPhotoView; renaming a key in only one place
     * makes the read fall back to its default.
     */
    public static final String PIC_INFO_KEY = "picInfo";
    public static final String IS_SINGLE_FLING_KEY = "isSingleFling";
    public static final String IS_DRAG_KEY = "isDrag";
    public static final String SUPPORT_TRANSFORM_KEY = "support_transform";
    public static final String IS_TRANS_PHOTO_KEY = "is_trans_photo";

    /**
     * Filled from the arguments in setupPhotoView, so it stays null until the view has been
     * created.
     */
    public PicInfo picInfo;
    public boolean supportTransform;

    public WorkPicsDetailContract.Presenter presenter;

    @BindView(R.id.photoview)
    public PhotoView photoView;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.rootView)
    public View rootView;

    /**
     * When true the root view keeps its layout background instead of being painted black; the
     * activity sets it only for the page it opened on.
     */
    public boolean isTransPhoto = false;

    /**
     * Without arguments no image is loaded, but the tap handler is still installed, using the
     * view-tap default.
     */
    private void setupPhotoView() {
        boolean isSingleFling = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as false, so a bundle without this flag gets photo-tap handling,
            // while no bundle at all gets view-tap handling.
            isSingleFling = bundle.getBoolean(IS_SINGLE_FLING_KEY);
            picInfo = bundle.getParcelable(PIC_INFO_KEY);
            supportTransform = bundle.getBoolean(SUPPORT_TRANSFORM_KEY, true);
            // A picture is required whenever arguments exist; failing here avoids dereferencing
            // null in getUrl below.
            if (picInfo == null) {
                throw new AssertionError();
            }
            isTransPhoto = bundle.getBoolean(IS_TRANS_PHOTO_KEY, false);

            // Both callbacks hide the spinner, on success and on failure, and return false so
            // Glide still delivers the picture or its error drawable to the target.
            ImageLoaderHelper.loadImageWithListener(photoView.getContext(), photoView, picInfo.getUrl(750), new RequestListener() {
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progress.setVisibility(View.GONE);
                    return false;
                }
            });

        }

        if (!isTransPhoto) {
            rootView.setBackgroundColor(Color.BLACK);
        }

        // A view tap fires anywhere in the view, including the empty area around the picture,
        // while a photo tap fires only on the drawn picture; either one closes the activity.
        if (isSingleFling) {
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    getActivity().finish();
                }
            });
        } else {
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    getActivity().finish();
                }
            });
        }

    }


    /**
     * Only builds the arguments bundle; the fragment manager keeps arguments across recreation, so
     * the values are read later in setupPhotoView rather than stored in fields here.
     */
    public static WorkPicDetailFragment newInstance(PicInfo picInfo, boolean isTransPhoto,
                                                    boolean isSingleFling, boolean isDrag,
                                                    boolean supportTransform) {
        WorkPicDetailFragment fragment = new WorkPicDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable(PIC_INFO_KEY, picInfo);
        args.putBoolean(IS_TRANS_PHOTO_KEY, isTransPhoto);
        args.putBoolean(IS_SINGLE_FLING_KEY, isSingleFling);
        args.putBoolean(IS_DRAG_KEY, isDrag);
        args.putBoolean(SUPPORT_TRANSFORM_KEY, supportTransform);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_work_pic_detail, container, false);

        // Binding must come after inflation and before onViewCreated, because setupPhotoView uses
        // photoView, progress and rootView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @CallSuper
    public void onDestroyView() {
        // Called before super.onDestroyView so it runs while the view hierarchy still exists.
        releaseResources();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created each time the view is created, using the wedding API from the
        // shared remote repository.
        presenter = new WorkPicsDetailPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());

        initViews(view);
        // Must run after initViews and after binding, since it dereferences the bound views.
        setupPhotoView();
    }

    private void initViews(View view) {
    }


    public void releaseResources() {

    }

}
