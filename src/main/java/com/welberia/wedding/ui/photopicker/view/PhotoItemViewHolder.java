/*
 * Binds one grid cell. It shows either a square thumbnail loaded through Fresco from the photo's
 * file path, or, for the special "mfw.add" path, a padded tile showing the ic_takephotos resource
 * with no check box. updateCheckState shows an empty check mark or the photo's selection number
 * and sends check taps to the click listener. Taps on the image go to onPhotoClick or
 * onPhotoChecked, depending on the group and multi-select flags.
 */
package com.welberia.wedding.ui.photopicker.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.welberia.wedding.R;
import com.welberia.wedding.ui.photopicker.PhotoAdapter;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;
import com.welberia.wedding.ui.photopicker.model.PhotoRecyclerItemModel;

public class PhotoItemViewHolder extends BasePhotoViewHolder {

    public SimpleDraweeView photoImage;
    public View checkLayout;
    public TextView selectedText;
    public LocalPhotoModel photo;
    public View emptyCheck;
    public View rootView;
    public int itemSize;

    public PhotoItemViewHolder(View itemView, int viewType, boolean isCheckable, boolean multiSelect,
                               PhotoAdapter.OnPhotoClickListener clickListener) {
        super(itemView, viewType, isCheckable, multiSelect, clickListener);
    }

    @Override
    public void initView(View view) {
        rootView = view;
        photoImage = (SimpleDraweeView) view.findViewById(R.id.nativePhoto);
        checkLayout = view.findViewById(R.id.checkLayout);
        emptyCheck = view.findViewById(R.id.emptyCheck);
        selectedText = view.findViewById(R.id.selectedTv);

        // Four columns across the screen width minus 15 dp, using integer division. Example: a
        // 1080 px screen at 3x density gives (1080 - 45) / 4 = 258 px.
        itemSize = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(15.0F)) / 4;
    }

    /**
     * bindData calls this only for real photos, after photo is set, so the badge reflects the
     * model just bound.
     */
    public void updateCheckState() {
        if (isGroup()) {
            checkLayout.setVisibility(View.GONE);
        } else {
            if (photo != null && "mfw.add".equals(photo.getPath())) {
                checkLayout.setVisibility(View.GONE);
            } else {
                checkLayout.setVisibility(View.VISIBLE);

                // Selected photos show their selectedNumber as text, for example "3"; unselected
                // photos show the empty check instead.
                if (photo.isSelected()) {
                    emptyCheck.setVisibility(View.GONE);
                    selectedText.setVisibility(View.VISIBLE);
                    selectedText.setText(photo.getSelectedNumber() + "");
                } else {
                    emptyCheck.setVisibility(View.VISIBLE);
                    selectedText.setVisibility(View.GONE);
                }

                // The listener is set again on each call, so it reads the photo bound last.
                // getAdapterPosition is read at tap time, not at bind time.
                checkLayout.setOnClickListener(view -> {
                    if (clickListener != null) {
                        clickListener.onPhotoChecked(photo, getAdapterPosition());
                    }
                });
            }
        }
    }

    @Override
    public void bindData(Context context, PhotoRecyclerItemModel itemModel) {
        photo = itemModel.getPhoto();

        // New square layout params on each bind keep every cell itemSize by itemSize, whatever the
        // layout file says.
        photoImage.setLayoutParams(new RelativeLayout.LayoutParams(itemSize, itemSize));

        String path = photo.getPath();
        // The "mfw.add" path marks a tile rather than a file, so nothing is loaded from disk and
        // the check layout is hidden.
        if (TextUtils.equals(path, "mfw.add")) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .build();

            int padding = ConvertUtils.dp2px(25.0F);
            photoImage.setPadding(padding, padding, padding, padding);
            photoImage.setBackgroundColor(context.getResources().getColor(R.color.gray_dark));
            photoImage.setHierarchy(hierarchy);
            photoImage.setImageURI(Uri.parse("res:///ic_takephotos"));
            checkLayout.setVisibility(View.GONE);
        } else {
            // Padding and background are reset for real photos because holders are recycled; a
            // holder last used for the tile would otherwise keep its 25 dp padding and dark
            // background.
            photoImage.setPadding(0, 0, 0, 0);
            photoImage.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(context.getResources())
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            photoImage.setHierarchy(hierarchy);

            // The request decodes at itemSize, so large photos are downsampled to the cell, and
            // progressive rendering lets partial images appear while loading.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                    .setResizeOptions(new ResizeOptions(itemSize, itemSize))
                    .setProgressiveRenderingEnabled(true)
                    .build();
            // Passing the old controller lets Fresco reuse it when the holder is recycled.
            DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                    .setOldController(photoImage.getController())
                    .build();

            photoImage.setController(controller);
            updateCheckState();
        }

        photoImage.setOnClickListener(view -> {
            // In a group holder or in multi-select mode, a tap is reported as onPhotoClick;
            // otherwise it is reported as onPhotoChecked, the same call the check box makes.
            if (isGroup() || isMultiSelect()) {
                if (clickListener != null) {
                    clickListener.onPhotoClick(photo);
                }
            } else {
                if (clickListener != null) {
                    clickListener.onPhotoChecked(photo, getAdapterPosition());
                }
            }
        });
    }
}
