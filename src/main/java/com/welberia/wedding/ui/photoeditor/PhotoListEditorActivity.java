/*
 * Hosts PhotoListEditorFragment for the ARouter path "/photo/list/editor", building it from the
 * photo list, tag-adding flag and start index that ARouter injects. It forwards tag and crop
 * results from other activities to that fragment. The fragment is found again by its simple class
 * name, so the tag used when adding it and the one used in onActivityResult must match.
 */
package com.welberia.wedding.ui.photoeditor;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.ui.photoeditor.model.CropPhotoModel;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.util.SwipeBackUtil;

import java.util.ArrayList;

@Route(path = "/photo/list/editor")
public class PhotoListEditorActivity extends AppCompatActivity {

    public static final String TAP_PID_TAG_KEY = "tap_pid_tag";
    public static final int CROP_REQUEST_CODE = 100;

    @Autowired(name = "photoList")
    public ArrayList<PhotoEditModel> photoList;
    @Autowired(name = "enable_add_tag")
    public boolean enableAddTag;
    @Autowired(name = "target_index")
    public int index;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null fragment means nothing was added under that tag, and the result is then dropped.
        PhotoListEditorFragment fragment = (PhotoListEditorFragment) getSupportFragmentManager().findFragmentByTag(PhotoListEditorFragment.class.getSimpleName());
        // A result with request code 203 carries the chosen PhotoTag under TAP_PID_TAG_KEY; a
        // CROP_REQUEST_CODE result carries the crop under "CropInfo".
        if (requestCode == 203 && resultCode == RESULT_OK) {
            if (fragment != null) {
                PhotoTag photoTag = data.getParcelableExtra(TAP_PID_TAG_KEY);
                fragment.applyTag(photoTag);
            }

        } else if (requestCode == CROP_REQUEST_CODE && resultCode == RESULT_OK) {
            if (fragment != null) {
                CropPhotoModel cropInfo = data.getParcelableExtra("CropInfo");
                fragment.applyCrop(cropInfo);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, so that photoList, enableAddTag and index hold the intent
        // values before the fragment is created below.
        ARouter.getInstance().inject(this);
        // Swipe-back is initialized here and switched off for this screen after the layout is set.
        SwipeBackUtil.initSwipeBack(this);
        setContentView(R.layout.activity_with_fragment);
        ButterKnife.bind(PhotoListEditorActivity.this);
        SwipeBackUtil.setSwipeBackEnabled(this, false);

        if (savedInstanceState == null) {
            PhotoListEditorFragment fragment = PhotoListEditorFragment.newInstance(photoList, enableAddTag, index);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, fragment, PhotoListEditorFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
}
