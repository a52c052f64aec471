/*
 * Hosts a PhotoPickerView for choosing several photos and passes the chosen ones on to the photo
 * list editor. Route arguments are injected at the start of onCreate, before the picker is built,
 * because the maximum count and the initial selection both come from them. While alive, the
 * activity is registered on the event bus so that choices made on the preview screen can replace
 * the picker's selection. An OK result with data for request code 1 is passed back to this
 * screen's caller, which then finishes.
 */
package com.welberia.wedding.ui.photopicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.common.ui.activity.BaseScreenShotActivity;
import com.welberia.wedding.eventbus.EventBusManager;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.photoeditor.model.PhotoEditModel;
import com.welberia.wedding.ui.photopicker.model.LocalPhotoModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支持批量选择
 */
@Route(path = "/photo/picker")
public class PhotoPickerActivity extends BaseScreenShotActivity implements PhotoPickerView.OnViewClickListener {

    @Autowired(name = "isAddPhoto")
    public boolean isAddPhoto;
    @Autowired(name = "photoList")
    public ArrayList<LocalPhotoModel> photoModelList;
    @Autowired(name = "maxCount")
    public int maxCount = 9;

    public PhotoPickerView pickerView;

    @Autowired(name = "publishType")
    public int publishType = 0;

    /**
     * Duration is in milliseconds and divided down with integer division: 150000 ms shows as 2
     * minutes.
     */
    private void showDurationLimitDialog(Context context, long duration) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage(String.format("视频拍摄时间过长，请将时长控制在%s分钟以内", duration / 1000 / 60));
        builder.setPositiveButton("好的", null);
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onPreviewClick(int type) {
        if (pickerView != null) pickerView.openPreview();
        // The tapped photo's index opens the preview on that page; its choices come back as an
        // UpdateCheckPhotoEvent.
        RouterHelper.navigateToPhotoPreview(this, type, null, maxCount, isAddPhoto, null, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not OK, lack data or carry another request code are ignored and the
        // picker stays open.
        if (resultCode == RESULT_OK) {
            if (data != null && requestCode == 0x001) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the builder, because maxCount and photoModelList are read just below.
        ARouter.getInstance().inject(this);
        EventBusManager.getInstance().register2(this);
        PhotoPickerView.Builder builder = new PhotoPickerView.Builder(this);
        builder.setCameraEnabled(false)
                .setPreviewEnabled(true)
                .setMode(2)
                .setMaxPhoto(maxCount)
                .setOneDaySelection(false);
        pickerView = builder.build(this);
        // photoModelList may be null when the caller sent no photoList extra.
        pickerView.setSelectedPhotoList(photoModelList);
        setContentView(pickerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register2 in onCreate, so no events reach a destroyed activity.
        EventBusManager.getInstance().unregister2(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updatePhotoEvent(PhotoPickerPreviewActivity.UpdatePhotoEvent data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateCheckPhotoEvent(PhotoPickerPreviewActivity.UpdateCheckPhotoEvent data) {
        if (pickerView != null) {
            // The preview's list replaces the current selection, and the refresh then redraws the
            // check states.
            pickerView.setSelectedPhotoList(data.getPhotos());
            pickerView.refreshSelection();
        }
    }

    private final void openPhotoEditor(ArrayList<LocalPhotoModel> localPhotoList) {
        ArrayList<PhotoEditModel> list = new ArrayList<>();
        for (LocalPhotoModel localPhoto: localPhotoList) {
                // Each wrapper starts as a local, unedited photo with no crop and no tags.
                PhotoEditModel photoModel = new PhotoEditModel(localPhoto);
                list.add(photoModel);
        }
        RouterHelper.navigateToPhotoListEditorWithTags(this, list, true, 0, 1);
    }


    @Override
    public void onAddItemClick() {

    }

    @Override
    public void onConfirm(ArrayList<LocalPhotoModel> photoList) {
        // A null or empty selection does nothing, and the picker stays open.
        if (photoList != null && photoList.size() > 0) {
            if (isAddPhoto) {
                openPhotoEditor(photoList);
            } else {
                openPhotoEditor(photoList);
            }
        }
    }

    /**
     * Carries a list of photos as an event; the list reference is stored as passed, not copied.
     */
    public static final class AddPhotoEvent {
        public final ArrayList<LocalPhotoModel> photos;

        public final ArrayList<LocalPhotoModel> getPhotos() {
            return this.photos;
        }

        public AddPhotoEvent(ArrayList<LocalPhotoModel> photos) {
            this.photos = photos;
        }
    }
}
