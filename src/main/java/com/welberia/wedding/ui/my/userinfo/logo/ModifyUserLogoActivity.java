/*
 * Lets the user crop a picture and make it their profile logo. onCreate compresses the image named
 * by the intent extra into a copy in the app cache and shows that copy in the cropper. Submitting
 * overwrites the copy with the crop, asks the presenter for upload parameters, form-uploads the
 * file with them, and then asks the presenter to store the resulting address in the user's
 * logo_url field. The presenter reports each stage back through the View callbacks. imageFile is
 * shared by every step, and loadingDialog is set when the parameter request starts and is
 * dismissed through hideSavingProgress on every outcome.
 */
package com.welberia.wedding.ui.my.userinfo.logo;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.edmodo.cropper.CropImageView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welberia.wedding.R;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.upload.UploadParameters;
import com.welberia.wedding.data.model.upload.UploadPhotoResult;
import com.welberia.wedding.util.ImageUtils;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AppLog;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.upyun.library.common.UploadEngine;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.File;
import java.io.IOException;

@Route(path = "/user/modify/logo")
public class ModifyUserLogoActivity extends BaseActivity implements ModifyUserLogoContact.View, View.OnClickListener {

    /**
     * Intent extra key holding the path of the picture to crop; onCreate needs it present, since
     * new File with a null path throws.
     */
    public static final String EXTRA_IMAGE_PATH = "image";
    public TextView cancelButton;
    public TextView submitButton;
    public CropImageView cropImageView;
    public File imageFile;
    public ModifyUserLogoPresenter presenter;
    public Dialog loadingDialog;

    /**
     * Logs progress as a whole percentage; multiplying before dividing keeps integer math from
     * rounding to zero, so 512 of 2048 logs 25%.
     */
    public UpProgressListener progressListener = (progress, total) -> {
        AppLog.logDebug(100 * progress / total + "%");
        AppLog.logDebug(progress + "::" + total);
    };

    public UpCompleteListener completeListener = (isSuccess, result) -> {
        AppLog.logDebug(isSuccess + ":" + result);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_cute);
        String imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        cancelButton = (TextView) findViewById(R.id.pic_cute_cancale);
        submitButton = (TextView) findViewById(R.id.pic_cute_submit);
        cropImageView = (CropImageView) findViewById(R.id.pic_cut_img);

        // The cached copy reuses the source's file name inside the app's own cache directory, so
        // cropping the same picture again targets the same cache path.
        String cacheImageName = new File(imagePath).getName();
        File cacheDir = StorageUtils.getOwnCacheDirectory(this, AppConfig.CACHE_DIR);
        imageFile = new File(cacheDir, cacheImageName);
        // If compression fails only the stack trace is printed; the decode below may then yield no
        // bitmap, which cropAndUpload catches with its failed-to-open toast.
        try {
            ImageUtils.compressImage(this, imagePath, imageFile.getAbsolutePath(), 720,
                    100);
        } catch (IOException e) {
            e.printStackTrace();
        }
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(imageFile
                .getAbsolutePath()));
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The presenter is attached only after the views are wired, and is paired with detachView
        // in onDestroy.
        presenter = new ModifyUserLogoPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_cute_cancale:
                // Cancel finishes without setting a result, so the caller receives the default
                // cancelled result.
                finish();
                break;
            case R.id.pic_cute_submit:
                cropAndUpload();
                break;
        }
    }

    private void cropAndUpload() {
        // Guards the cast below: getCroppedImage works on the bitmap held by the drawable of the
        // cropper's image view, so a missing drawable or bitmap means the image never loaded.
        ImageView cropImage = cropImageView.findViewById(R.id.ImageView_image);
        if (cropImage.getDrawable() == null || ((BitmapDrawable) cropImage.getDrawable()).getBitmap() == null) {
            UIUtil.showToast(this, "抱歉，图片打开失败");
            return;
        }
        Bitmap pic = cropImageView.getCroppedImage();
        if (pic == null) {
            UIUtil.showToast(this, "裁剪出错了~", Toast.LENGTH_SHORT);
        } else {
            try {
                // The crop overwrites the compressed cache file, so the imageFile uploaded later
                // holds the cropped picture rather than the whole image.
                ImageUtils.saveBitmap(null, imageFile.getAbsolutePath(), pic, 100);
            } catch (IOException e) {
                UIUtil.showToast(this, "裁剪出错了~");
                e.printStackTrace();
                return;
            }

            // Upload is requested only once the crop has been saved.
            requestUploadParameters(imageFile);
        }
    }

    private void requestUploadParameters(File imageFile) {
        // The dialog opened here stays up through the parameter request, the upload and the logo
        // update; it is closed only through hideSavingProgress.
        loadingDialog = UIUtil.showLoadingDialog(this, "保存中，请稍后...", false);

        int userId = app.getUserCache().getUserId();
        presenter.requestUploadParameters(userId);
    }

    /**
     * Nothing to do here: when the presenter's update starts, the dialog from
     * requestUploadParameters is already showing.
     */
    @Override
    public void showSavingProgress() {
    }

    /**
     * Called by the presenter when the logo update ends either way, and directly on parameter or
     * upload failure; it relies on loadingDialog having been set by requestUploadParameters.
     */
    @Override
    public void hideSavingProgress() {
        loadingDialog.dismiss();
    }

    /**
     * On success the caller gets RESULT_OK and the screen closes; on failure it stays open so the
     * user can submit again, and the error itself is not shown.
     */
    @Override
    public void onSaveResult(boolean isSuccess, Throwable e) {
        if (isSuccess) {
            UIUtil.showToast(this, "上传成功");
            setResult(RESULT_OK);
            finish();
        } else {
            UIUtil.showToast(this, "上传失败");
        }
    }

    @Override
    public void showUploadProgress() {
    }

    @Override
    public void hideUploadProgress() {

    }

    /**
     * A failed request and a successful one without data are handled alike: the dialog closes and
     * failure is reported.
     */
    @Override
    public void onUploadParametersResult(boolean isSuccess, UploadParameters parameters, Throwable error) {
        if (!isSuccess || parameters == null) {
            hideSavingProgress();
            onSaveResult(false, error);
            return;
        }

        // The policy, operator and signature from the server authorize a form upload of imageFile;
        // the callback receives whether the upload succeeded and the response body.
        UploadEngine.getInstance().formUpload(imageFile,
                parameters.policy, parameters.operator, parameters.signature,
                (uploaded, response) -> {
                    int uid = app.getUserCache().getUserId();
                    // A failed upload, or a body that does not parse to a result, counts as failure.
                    UploadPhotoResult uploadPhotoResult = null;
                    if (uploaded) {
                        try {
                            uploadPhotoResult = new Gson().fromJson(response, UploadPhotoResult.class);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                    if (uploadPhotoResult == null) {
                        hideSavingProgress();
                        onSaveResult(false, null);
                        return;
                    }
                    AppLog.logInfo("upload result:", uploadPhotoResult);
                    // The domain and the returned path are joined with no separator added, so a
                    // path such as /a.jpg follows the domain directly.
                    String logoUrl = "http://" + parameters.domain + uploadPhotoResult.url;
                    AppLog.logInfo("logoUrl:", logoUrl);
                    // Storing the address is the last step; the presenter then closes the dialog
                    // and reports through onSaveResult.
                    presenter.updateLogoUrl(uid, "logo_url", logoUrl);
                }, progressListener);
    }
}
