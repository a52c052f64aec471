/*
 * Hosts the multi-photo editor: onCreate reads the photo list, tag permission and start page from
 * the arguments, and once the views are bound a pager of per-photo editor pages is built with a
 * "current / total" title kept in step with swipes. Crop and tag buttons act on the pager's
 * primary page. Crop is blocked when that page has tags or the file is a GIF, and tagging is
 * blocked when disabled or when the image is too narrow. Confirm pulls each live page's edits back
 * into photoList and returns it as the activity result. Event-bus messages, registered from
 * onCreate to onDestroy, replace list entries and toggle the bars.
 */
package com.welberia.wedding.ui.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welberia.wedding.Constants;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.event.ViewCanVisibility;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.note.publish.photo.ElseTagActivity;
import com.welberia.wedding.ui.photoeditor.model.CropPhotoModel;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.util.BitmapUtils;
import com.welberia.wedding.widgets.ScaleViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PhotoListEditorFragment extends Fragment {
    @BindView(R.id.rlTitleBar)
    public RelativeLayout mRlTitle;

    @BindView(R.id.tv_page)
    public TextView mTvTitle;

    @BindView(R.id.vpBigImg)
    public ScaleViewPager mVpImage;

    @BindView(R.id.ll_behavior)
    public LinearLayout mLlBehavior;

    public boolean enableAddTag;
    /**
     * Working list handed to the adapter and returned on confirm; after onCreate, entries are only
     * replaced in place by refreshData and onConfirmClick, never added or removed.
     */
    public ArrayList<PhotoEditModel> photoList = new ArrayList();
    /**
     * Zero-based page to open first; Bundle.getInt yields 0 when the argument is missing.
     */
    public int targetIndex;

    private void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    public int getLayoutId() {
        return R.layout.fragment_edit_photo_list;
    }

    private Uri createCropOutputUri() {
        // The name is the current time in whole seconds, e.g. 12345678 ms gives "corp_12345", so
        // two crops started in the same second share a file name.
        String fileName = "corp_" + System.currentTimeMillis() / 1000;
        return Uri.fromFile(new File(Constants.CROP_DIR + "/" + fileName));
    }

    private void setupViewPager() {
        // With no photos no adapter is set, so crop and tag clicks do nothing and confirm returns
        // the list unchanged.
        if (photoList.size() > 0) {
            mLlBehavior.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        mVpImage.setAdapter(new PhotoListEditorAdapter(getChildFragmentManager(), photoList));
        // ViewPager clamps an out-of-range index into the valid pages and the title reads the page
        // back afterwards, so it shows the clamped value; e.g. targetIndex 2 with 5 photos gives
        // "3 / 5".
        mVpImage.setCurrentItem(targetIndex);
        mTvTitle.setText(mVpImage.getCurrentItem() + 1 + " / " + photoList.size());
        mVpImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mTvTitle.setText(position + 1 + " / " + photoList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupViewPager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            List<PhotoEditModel> list = getArguments().getParcelableArrayList("photoList");

            if(list != null && list.size() > 0) {
                photoList.addAll(list);
            }

            enableAddTag = getArguments().getBoolean("enable_add_tag");
            targetIndex = getArguments().getInt("target_index");
        }

        EventBusManager.getInstance().register2(this);
    }

    @OnClick({R.id.iv_crop, R.id.tv_crop})
    public void onCropClick(View view) {
        if(mVpImage.getAdapter() != null) {
            // The primary page is the one the pager last passed to setPrimaryItem, normally the
            // visible one; the adapter field holds null until that first call.
            PhotoEditorFragment fragment = ((PhotoListEditorAdapter)mVpImage.getAdapter()).getPrimaryFragment();

            int position = mVpImage.getCurrentItem();

            // The adapter copied this list in the same order, so the pager position indexes
            // photoList directly.
            PhotoEditModel photoModel = photoList.get(position);

            Uri sourceUri = Uri.fromFile(new File(photoModel.getLocalPhoto().getPath()));

            // A page that already has tags cannot be cropped: only a dialog is shown, and neither
            // of its buttons starts the crop.
            if(fragment.getTagCount() > 0) {
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                        .setTitle(R.string.prompt).setMessage(R.string.crop_image_remind)
                        .setPositiveButton("确定", (dialog, which) -> {

                        })
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .create().show();

                return;
            }

            // GIF files are not sent to the crop screen; a dialog is shown instead.
            if (BitmapUtils.isGif(photoModel.getLocalPhoto().getPath())
                    && BitmapUtils.isGif(photoModel.getLocalPhoto().getPath())) {
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                        .setTitle(R.string.prompt).setMessage(R.string.crop_image_gif_remind)
                        .setPositiveButton("好的", (dialog, which) -> {

                        })
                        .create().show();

                return;
            }

            // Opens the crop screen with a fresh output file; its result comes back under request
            // code 100.
            RouterHelper.navigateToCropPhoto(getActivity(), sourceUri, createCropOutputUri(), 100);
        }
    }

    @OnClick({R.id.iv_tag, R.id.tv_tag})
    public void onTagClick(View view) {
        if(!enableAddTag) {
            new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                    .setTitle(R.string.prompt).setMessage("发布整屋时，不支持添加标签")
                    .setPositiveButton("好的", (dialog, which) -> {

                    })
                    .create().show();

            return;
        }

        if(mVpImage.getAdapter() != null) {
            PhotoEditorFragment fragment = ((PhotoListEditorAdapter)mVpImage.getAdapter()).getPrimaryFragment();

            // The negated test means a ratio of 4.0 or more, and also NaN, shows the narrow-image
            // dialog; e.g. 4.5 is refused while 1.5 opens the tag screen.
            if(!(fragment.getImageAspectRatio() < 4.0F)) {
                new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle)
                        .setTitle(R.string.tip).setMessage("图片过窄，建议调整图片比例后再试")
                        .setPositiveButton("好的", (dialog, which) -> {

                        })
                        .create().show();
            } else {
                // The tag screen answers the hosting activity with request code 203.
                ElseTagActivity.start(getActivity(), 203);
            }
        }
    }

    @OnClick({R.id.tv_confirm})
    public void onConfirmClick(View view) {
        if(mVpImage.getAdapter() != null) {
            int count = mVpImage.getAdapter().getCount();
            // Only pages present in the adapter's map can be synced; any other index keeps
            // whatever photoList already holds, which refreshData may have updated.
            for (int i = 0; i < count; i++) {
                PhotoEditorFragment fragment = ((PhotoListEditorAdapter)mVpImage.getAdapter()).fragments.get(i);
                if(fragment != null) {
                    // A null result leaves the existing entry in place.
                    PhotoEditModel model = fragment.syncEditModel();

                    if(model != null) {
                        photoList.set(i, model);
                    }
                }
            }
        }

        Intent intent = new Intent();
        // Same key the arguments use, so the caller reads back the list it passed in, with edits
        // applied.
        intent.putParcelableArrayListExtra("photoList", photoList);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    public void applyTag(PhotoTag model) {
        if(mVpImage.getAdapter() != null) {
            PhotoEditorFragment fragment = ((PhotoListEditorAdapter)mVpImage.getAdapter()).getPrimaryFragment();

            // With no primary page yet, the tag is dropped.
            if(fragment != null) {
                fragment.addTag(model);
            }
        }
    }

    public void applyCrop(CropPhotoModel model) {
        if(mVpImage.getAdapter() != null) {
            PhotoEditorFragment fragment = ((PhotoListEditorAdapter)mVpImage.getAdapter()).getPrimaryFragment();

            if(fragment != null) {
                fragment.applyCrop(model);
            }
        }
    }

    @Subscribe
    public void refreshData(Pair<Integer, PhotoEditModel> pair) {
        // Positions at or past the end of the list are ignored, as is a null model.
        if(pair != null && pair.second != null && photoList.size() > pair.first){
            photoList.set(pair.first, pair.second);
        }
    }

    @Subscribe
    public void refreshTab(ViewCanVisibility ct) {
        // Both bars are hidden only when both are showing; if either is hidden, both are shown, so
        // one event always leaves them matching. The event's own content is not read.
        if (mRlTitle.getVisibility() == View.VISIBLE && mLlBehavior.getVisibility() == View.VISIBLE) {
            mRlTitle.setVisibility(View.GONE);
            mLlBehavior.setVisibility(View.GONE);
        } else {
            mRlTitle.setVisibility(View.VISIBLE);
            mLlBehavior.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBusManager.getInstance().unregister2(this);
    }

    public static PhotoListEditorFragment newInstance(ArrayList<PhotoEditModel> photoList, boolean enableAddTag,
                                                      int targetIndex) {
        Bundle args = new Bundle();

        args.putParcelableArrayList("photoList", photoList);
        args.putBoolean("enable_add_tag", enableAddTag);
        args.putInt("target_index", targetIndex);

        PhotoListEditorFragment fragment = new PhotoListEditorFragment();

        fragment.setArguments(args);

        return fragment;
    }
}
