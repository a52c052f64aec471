/*
 * Runs the crop screen. It reads an input and an output Uri from its arguments, sets up the uCrop
 * view for scale-only editing with a grid overlay, and builds the rotate button, the reset button
 * and the aspect-ratio buttons. The image loads asynchronously: the transform listener fades the
 * view in on success, or sets an error result on failure. Confirm crops the image, saves it as
 * JPEG and returns a CropPhotoModel with RESULT_OK. Load failures, crop failures and successful
 * crops each set the host activity's result before finishing it.
 */
package com.welberia.wedding.ui.photoeditor.cropPhoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.fragment.BaseLifeCycleSupportFragment;
import com.welberia.wedding.ui.photoeditor.model.CropPhotoModel;
import com.welberia.wedding.widgets.crop.CropImageAspectRatioLayout;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.util.ArrayList;
import java.util.List;

public class CropImageFragment extends BaseLifeCycleSupportFragment {

    /**
     * These keys are used by newInstance and onCreate. cropInfoKey also names the CropPhotoModel
     * extra in the success Intent.
     */
    public static final String inputUriKey = "InputUri";
    public static final String outputUriKey = "OutputUri";
    public static final String cropInfoKey = "CropInfo";

    @BindView(R.id.ucrop)
    UCropView mUCropView;

    @BindView(R.id.block)
    View blockView;

    @BindView(R.id.fl_revert)
    CropImageAspectRatioLayout mRevertLayout;

    @BindView(R.id.fl_rotate)
    CropImageAspectRatioLayout mRotateLayout;

    @BindView(R.id.ll_ratio)
    LinearLayout llRatio;

    @BindView(R.id.scroll)
    HorizontalScrollView scrollView;

    /**
     * Holds the ratio buttons in display order. Index 0 is the free-ratio button, which the reset
     * action clicks.
     */
    List<CropImageAspectRatioLayout> ratioLayouts = new ArrayList<>();

    // true while an image is loading or being cropped
    private boolean busy = true;
    /**
     * rotation and scale add up the values the transform listener reports. Each += narrows the
     * float sum back to an int.
     */
    private int rotation = 0;
    private int scale = 0;

    private Uri inputUri;
    private Uri outputUri;
    /**
     * When present, this supplies any Uri that the arguments left null; see setupCropView.
     */
    private CropPhotoModel cropInfo;

    /**
     * These callbacks come from the crop image view once setImageUri has started loading the
     * image.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {
            // Animates alpha to 1 over 300 ms on an accelerating curve. Clearing busy marks the
            // image as ready.
            mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            busy = false;
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // Uses the same result code and extra key as reportError.
            setActivityResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", e));
            finishActivity();
        }

        @Override
        public void onRotate(float currentAngle) {
            rotation += currentAngle;
        }

        @Override
        public void onScale(float currentScale) {
            scale += currentScale;
        }

    };

    /**
     * Stores the Uris as arguments so they survive fragment recreation. A null Uri is stored as it
     * is and is caught later in setupCropView.
     */
    public static CropImageFragment newInstance(Uri inputUri, Uri outputUri){
        CropImageFragment fragment = new CropImageFragment();
        Bundle args = new Bundle();
        args.putParcelable(inputUriKey, inputUri);
        args.putParcelable(outputUriKey, outputUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_crop_image;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // cropInfo stays null unless the arguments carry it under cropInfoKey; newInstance stores
        // only the two Uris.
        if (getArguments()!=null){
            inputUri = getArguments().getParcelable(inputUriKey);
            outputUri = getArguments().getParcelable(outputUriKey);
            cropInfo = getArguments().getParcelable(cropInfoKey);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both setups run here because they use the views bound by this point.
        setupRatioLayouts();
        setupCropView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running image transform once the screen is no longer visible. The null check
        // covers a view that has no crop image view.
        if (mUCropView.getCropImageView() != null) {
            mUCropView.getCropImageView().cancelAllAnimations();
        }
    }

    private void setupCropView() {
        // An earlier crop result fills in only the Uris not already given. Its output Uri becomes
        // the new input, and its cropped Uri becomes the new output.
        if (cropInfo!=null){
            if (inputUri == null){
                inputUri = cropInfo.getOutputUri();
            }
            if (outputUri ==null){
                outputUri = cropInfo.getCroppedUri();
            }
        }
        // Gestures can only scale the image. Rotation happens only through the rotate button's
        // postRotate(90).
        mUCropView.getCropImageView().setScaleEnabled(true);
        mUCropView.getCropImageView().setRotateEnabled(false);
        // This is the same value the first ratio button applies, so the initial state and a reset
        // agree.
        mUCropView.getCropImageView().setTargetAspectRatio(0); //default free

        // With freestyle disabled the user cannot drag the frame by hand. Its shape follows the
        // target ratio instead.
        mUCropView.getOverlayView().setFreestyleCropEnabled(false);
        mUCropView.getOverlayView().setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));
        mUCropView.getOverlayView().setCircleDimmedLayer(false);
        mUCropView.getOverlayView().setShowCropFrame(true);
        mUCropView.getOverlayView().setCropFrameColor(getResources().getColor(R.color.ucrop_color_default_crop_frame));
        mUCropView.getOverlayView().setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        mUCropView.getOverlayView().setShowCropGrid(true);
        mUCropView.getOverlayView().setCropGridRowCount(2);
        mUCropView.getOverlayView().setCropGridColumnCount(2);
        mUCropView.getOverlayView().setCropGridColor(getResources().getColor(R.color.ucrop_color_default_crop_grid));
        mUCropView.getOverlayView().setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));

        // The listener is attached before setImageUri, so the load's completion or failure is
        // never missed.
        mUCropView.getCropImageView().setTransformImageListener(transformListener);

        // Without both Uris nothing can be loaded or saved. The screen returns an error and
        // closes, and return skips the load.
        if (inputUri == null|| outputUri == null){
            reportError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finishActivity();
            return;
        }
        try {
            // Starts the load. Its outcome arrives through transformListener, and only exceptions
            // thrown right away are caught here.
            mUCropView.getCropImageView().setImageUri(inputUri, outputUri);
        }catch (Exception e){
            reportError(e);
            finishActivity();

        }
    }

    private void setupRatioLayouts() {
        // Each tap turns the image 90 degrees, then rescales it so the rotated image still covers
        // the crop frame.
        mRotateLayout.setAspectRatio(1, new AspectRatio("旋转", 0, 0),
                R.color.white, R.color.white, v -> {
                    mUCropView.getCropImageView().postRotate(90);
                    mUCropView.getCropImageView().setImageToWrapCropBounds();
                });

        mRevertLayout.setAspectRatio(2, new AspectRatio("还原",0, 0),
                R.color.white, R.color.white, v -> {
                    // Reset turns the image back and zooms it out (uCrop 2.2.0 cannot rebuild its
                    // crop image view), then reruns setupCropView to reload the image with the
                    // same settings. It then clicks button 0 so the selection returns to free.
                    mUCropView.getCropImageView().postRotate(-mUCropView.getCropImageView().getCurrentAngle());
                    mUCropView.getCropImageView().zoomOutImage(mUCropView.getCropImageView().getMinScale());
                    setupCropView();
                    ratioLayouts.get(0).performClick();
                });

        mRevertLayout.setSelected(false);

        ArrayList<AspectRatio> aspectRatios = new ArrayList<>();
        aspectRatios.add(new AspectRatio("自由", 0,0));
        aspectRatios.add(new AspectRatio("1:1", 1,1));
        aspectRatios.add(new AspectRatio("3:4", 3,4));
        aspectRatios.add(new AspectRatio("4:3", 4,3));
        // Clearing both the container and the list keeps them in step if this setup runs again.
        llRatio.removeAllViews();
        ratioLayouts.clear();
        for (final AspectRatio aspectRatio :aspectRatios){
            final CropImageAspectRatioLayout layout = new CropImageAspectRatioLayout(llRatio.getContext());
            // Each button gets a fixed width from ConvertUtils.dp2px(67.0f) and fills the height of
            // the row.
            layout.setLayoutParams(new LinearLayout.LayoutParams(ConvertUtils.dp2px(67.0f), LinearLayout.LayoutParams.MATCH_PARENT));
            llRatio.addView(layout);
            ratioLayouts.add(layout);
            final float ratio;
            // X divided by Y gives width over height: 3:4 gives 0.75, 4:3 gives about 1.33 and 1:1
            // gives 1. If either side is zero, as in the free entry, the ratio is 0.
            if (aspectRatio.getAspectRatioX()!=0&& aspectRatio.getAspectRatioY()!=0){
                ratio = aspectRatio.getAspectRatioX()/ aspectRatio.getAspectRatioY();
            }else {
                ratio = 0;
            }
            layout.setAspectRatio(3, aspectRatio,
                    R.color.colorAccent, R.color.white, ratio, v -> {
                        // Applying the ratio reshapes the crop frame, and the wrap step rescales
                        // the image to fill the new frame.
                        mUCropView.getCropImageView().setTargetAspectRatio(ratio);
                        mUCropView.getCropImageView().setImageToWrapCropBounds();
                        // Selection is rewritten only when an unselected button is tapped, so
                        // exactly one button stays selected.
                        if(!v.isSelected()){
                            for(View view : ratioLayouts) {
                                view.setSelected(view == v);
                            }
                        }
            });
        }
        // The free button starts out selected, matching setTargetAspectRatio(0) in setupCropView.
        if (ratioLayouts.size()>0){
            ratioLayouts.get(0).setSelected(true);
        }

        // Because blockView is clickable, it takes touches itself instead of passing them to the
        // views beneath it.
        blockView.setClickable(true);

        mRotateLayout.setIconOffset(3);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick(View view){
        if (getActivity() !=null){
            // Cancel goes through normal back handling and sets no result here.
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick(View view){
        if (busy){
            return;
        }
        // busy is not reset afterwards, because both callbacks finish the activity.
        blockView.setClickable(true);
        busy = true;
        // Writes a JPEG at quality 90 to the output Uri that was passed to setImageUri.
        mUCropView.getCropImageView().cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int imageWidth, int imageHeight) {
                // The model pairs the original input Uri with the saved result and with the crop's
                // size as uCrop reports it; uCrop 2.2.0 reports no offset, so it stays 0.
                CropPhotoModel model = new CropPhotoModel(inputUri, resultUri, 0, 0, imageWidth, imageHeight);
                finishWithResult(model);
                finishActivity();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                reportError(t);
                finishActivity();
            }
        });
    }

    /**
     * Only sets the result; the caller finishes the activity separately.
     */
    public void finishWithResult(CropPhotoModel cropCompletedInfo){
        setActivityResult(Activity.RESULT_OK, new Intent().putExtra(cropInfoKey, cropCompletedInfo));
    }

    public void reportError(Throwable throwable){
        setActivityResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    /**
     * Both helpers do nothing once the fragment is detached, so callbacks that arrive late have no
     * effect.
     */
    private void finishActivity(){
        if (getActivity()!=null){
            getActivity().finish();
        }
    }

    private void setActivityResult(int resultCode, Intent data){
        if (getActivity()!=null){
            getActivity().setResult(resultCode, data);
        }
    }

}
