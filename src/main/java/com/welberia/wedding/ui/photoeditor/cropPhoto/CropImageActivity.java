/*
 * Hosts the crop screen reached through the router path "/crop/photo". The router fills the
 * annotated fields from the launching Intent, and onCreate places a CropImageFragment built from
 * the two Uris into the shared fragment container.
 */
package com.welberia.wedding.ui.photoeditor.cropPhoto;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.activity.BaseLifeCycleActivity;
import com.welberia.wedding.ui.photoeditor.model.CropPhotoModel;
import com.welberia.wedding.util.SwipeBackUtil;

@Route(path = "/crop/photo")
public class CropImageActivity extends BaseLifeCycleActivity {

    @Autowired
    public CropPhotoModel cropCompletedInfo;
    @Autowired
    public Uri inputUri;
    @Autowired
    public Uri outputUri;
    public static final String KEY_CROP_COMPLETED_INFO = "cropCompletedInfo";
    public static final String KEY_INPUT_URI = "inputUri";
    public static final String KEY_OUTPUT_URI = "outputUri";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);
        SwipeBackUtil.setSwipeBackEnabled(this, false);

        // The fragment gets only the two Uris. It reports its outcome through this activity's
        // setResult and finishes the activity itself.
        replaceFragment(R.id.fl_content, CropImageFragment.newInstance(inputUri, outputUri), CropImageFragment.class.getSimpleName());
    }

}
