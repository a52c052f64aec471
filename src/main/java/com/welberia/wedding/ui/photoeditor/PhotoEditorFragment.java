/*
 * Edits one photo: it loads the image into a draggable tag layer, restores saved tags onto it,
 * lets the user add, select and crop, and hands the edited model back when it detaches.
 * newInstance stores the PhotoEditModel and page position in the arguments, and onCreate reads
 * them back. onViewCreated binds views and starts loadImage, which sends the image either down a
 * known-size URL path or to a background bitmap task in showImage. Both paths create viewHelper,
 * which every tag operation needs: until it exists, added tags are dropped and syncEditModel
 * returns null.
 */
package com.welberia.wedding.ui.photoeditor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberia.wedding.R;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.event.ViewCanVisibility;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.ui.note.GenerateBitmapTask;
import com.welberia.wedding.ui.photoeditor.model.CropPhotoModel;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.util.BitmapUtils;
import com.welberia.wedding.widgets.tagView.DraggableRootView;
import com.welberia.wedding.widgets.tagView.DraggableViewHelper;
import com.welberia.wedding.widgets.tagView.PhotoTagViewHolder;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PhotoEditorFragment extends Fragment {

    public static final String PHOTO_INFO_KEY = "photo_info";
    public static final String POSITION_KEY = "position";

    @BindView(R.id.container)
    public FrameLayout container;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.loading_view)
    public ProgressBar loadingView;
    @BindView(R.id.rootView)
    public DraggableRootView rootView;

    /**
     * Created only in showImage once the image is ready, and replaced on each reload after a crop.
     */
    public DraggableViewHelper viewHelper;
    public PhotoEditModel editModel;
    public int position;


    public static PhotoEditorFragment newInstance(PhotoEditModel editModel, int position) {

        PhotoEditorFragment fragment = new PhotoEditorFragment();
        Bundle args = new Bundle();
        args.putParcelable(PHOTO_INFO_KEY, editModel);
        args.putInt(POSITION_KEY, position);
        fragment.setArguments(args);
        return fragment;
    }

    private void restoreTags() {

        // Only tags of types 1 to 4 whose saved center is not -1 on either axis are placed; the
        // rest are skipped. An arrow value of 0 is passed as true, matching syncEditModel, which
        // writes 0 for tags on the left.
        if (editModel.getPhotoTags() != null && viewHelper != null) {
            for (int i = 0; i < editModel.getPhotoTags().size(); i++) {
                PhotoTagViewHolder photoTagViewHolder = new PhotoTagViewHolder(rootView, editModel.getPhotoTags().get(i));
                if ((editModel.getPhotoTags().get(i).type == 1
                        || editModel.getPhotoTags().get(i).type == 3
                        || editModel.getPhotoTags().get(i).type == 4
                        || editModel.getPhotoTags().get(i).type == 2)
                        && (editModel.getPhotoTags().get(i).center_local.x != -1.0f && editModel.getPhotoTags().get(i).center_local.y != -1.0f)) {
                    viewHelper.placeWithOffset(photoTagViewHolder,
                            editModel.getPhotoTags().get(i).center_local.x,
                            editModel.getPhotoTags().get(i).center_local.y,
                            editModel.getPhotoTags().get(i).center_local.arrow == 0,
                            true);
                }
            }
        }

    }

    private void loadImage(boolean addTags) {

        String displayPath = "";
        // With no local photo path the display path stays empty, nothing is loaded and the loading
        // indicator stays visible.
        if (editModel.getLocalPhoto().getPath() != null) {
            displayPath = editModel.getDisplayPath();
        }
        if (!TextUtils.isEmpty(displayPath)) {
            if ((TextUtils.isEmpty(displayPath) || displayPath.length() <= 6  ||!TextUtils.equals(displayPath.substring(0, 7), "http://"))
                    && !TextUtils.isEmpty(displayPath) && displayPath.length() > 6 && TextUtils.equals(displayPath.substring(0, 7), "file://")) {
                displayPath = displayPath.substring(7);
            }
            if (!TextUtils.isEmpty(displayPath)) {
                if (displayPath.contains("http://")) {   //url
                    showImage(displayPath,
                            BitmapUtils.getImageWidth(displayPath),
                            BitmapUtils.getImageHeight(displayPath),
                            addTags);
                } else {   //Path
                    showImage(displayPath, 0, 0, addTags);
                }
            }
        }
    }

    public int getTagCount() {
        if (viewHelper == null) {
            return 0;
        }
        return viewHelper.getChildCount();
    }

    /**
     * Rebuilds the model's tag list from the view holders now on screen, so tags removed from the
     * view are dropped from the model. A left-side tag gets arrow 0 and a right-side tag 1, and x
     * and y are stored as center ratios.
     */
    public PhotoEditModel syncEditModel() {
        if (viewHelper != null && editModel != null) {
            List<DraggableViewHelper.ViewHolder> childViewHolder = viewHelper.getViewHolders();
            editModel.getPhotoTags().clear();
            for (int i = 0; i < childViewHolder.size(); i++) {
                PhotoTag photoTag = ((PhotoTagViewHolder) childViewHolder.get(i)).photoTag;
                if (childViewHolder.get(i).isOnLeft()) {
                    photoTag.center_local.arrow = 0;
                } else {
                    photoTag.center_local.arrow = 1;
                }
                photoTag.center_local.x = childViewHolder.get(i).getCenterXRatio();
                photoTag.center_local.y = childViewHolder.get(i).getCenterYRatio();
                editModel.getPhotoTags().add(photoTag);
            }
            return editModel;
        }
        return null;
    }

    public float getImageAspectRatio() {
        // Before layout the view has no size, so 0 is returned instead of dividing by zero; a view
        // 1080 wide and 720 high gives 720 / 1080 ≈ 0.667.
        if (ivImage.getWidth() == 0 || ivImage.getHeight() == 0) {
            return 0;
        } else {
            return ivImage.getHeight() / (float) ivImage.getWidth();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            editModel = getArguments().getParcelable(PHOTO_INFO_KEY);
            position = getArguments().getInt(POSITION_KEY);
        }
    }

    public int getLayoutId() {
        return R.layout.item_photo_add_tag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The pair is posted even when syncEditModel returns null, so receivers must expect a null
        // model.
        PhotoEditModel photoEditModel = syncEditModel();
        EventBusManager.getInstance().post(new Pair<>(position, photoEditModel));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        loadingView.setVisibility(View.VISIBLE);
        loadImage(true);
        // Tapping a tag deselects every tag and then toggles the tapped one, so at most one tag
        // stays selected.
        rootView.setChildClick((v, x, y) -> {
            if (viewHelper != null) {
                viewHelper.deselectAll();
            }
            PhotoTagViewHolder holder = (PhotoTagViewHolder) DraggableViewHelper.ViewHolder.fromView(v);
            holder.toggleSelected();
        });

        rootView.setRootViewClick((x, y) -> {
            // When deselectAll reports true, the tap only clears the selection; otherwise, or
            // before viewHelper exists, a ViewCanVisibility event is posted.
            if (viewHelper != null && viewHelper.deselectAll()) {
            } else {
                EventBusManager.getInstance().post(new ViewCanVisibility());
            }
        });
    }

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    private void showImage(String url, int width, int height, boolean addTags) {
        // With known dimensions the helper is built straight from the URL on the calling thread.
        // Otherwise GenerateBitmapTask decodes the image first, and the helper's listener restores
        // tags and hides the loader once ready.
        if (height != 0 && width != 0) {
            viewHelper = DraggableViewHelper.createFromUrl(container, rootView, ivImage, url, width, height);
            if (addTags) {
                restoreTags();
            }
            loadingView.setVisibility(View.GONE);
        } else {
            GenerateBitmapTask generateBitmapTask = new GenerateBitmapTask(getContext(), url, generated -> {
                viewHelper = DraggableViewHelper.createWithListener(container, rootView, ivImage, generated, () -> {
                    if (addTags) {
                        restoreTags();
                    }
                    loadingView.setVisibility(View.GONE);
                });
            });
            // Each call runs the task on a newly created single-thread executor.
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
            generateBitmapTask.executeOnExecutor(executor);
            executor.shutdown();
        }
    }

    public void addTag(PhotoTag photoTag) {
        if (photoTag == null) {
            return;
        }
        // Tags added before the image has loaded are ignored, since there is no helper yet to
        // place them.
        if (viewHelper != null) {
            DraggableViewHelper.ViewHolder holder = new PhotoTagViewHolder(rootView, photoTag);
            holder.setTagAt(R.id.tag_item, photoTag);
            viewHelper.addRandomly(holder);
        }
    }

    public void applyCrop(CropPhotoModel cropInfo) {
        if (cropInfo == null) {
            return;
        }

        loadingView.setVisibility(View.VISIBLE);

        // The order matters: tags are removed from the model, the views from rootView and the
        // helper's own records, all before the crop is stored and the image reloaded. Passing
        // false skips restoreTags, which would find the list empty anyway.
        if (editModel.getPhotoTags() != null) {
            editModel.getPhotoTags().clear();
        }
        rootView.removeAllViews();
        if(viewHelper != null){
            viewHelper.clear();
        }

        editModel.setCropModel(cropInfo);

        loadImage(false);
    }
}
