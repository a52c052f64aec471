/*
 * Shows a publish panel with photo and video entries that appear or hide according to AppConfig
 * flags, plus a row showing pending unpublished items or drafts. onCreate sets the layout and then
 * calls refreshUi. refreshUi sets visibility and texts from AppConfig, UnpublishHelper and
 * DraftManager, then attaches throttled click streams to the photo and video entries. Every action
 * that leaves the panel goes through finishDelayed, which finishes the activity half a second
 * later.
 */
package com.welberia.wedding.ui.note.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jakewharton.rxbinding2.view.RxView;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.common.ui.activity.BaseLifeCycleActivity;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.unfinished.draftbox.DraftManager;
import com.welberia.wedding.unfinished.unpublish.UnpublishHelper;

import java.util.concurrent.TimeUnit;

@Route(path = "/publish/panel")
public class PublishPanelActivity extends BaseLifeCycleActivity {
    @BindView(R.id.closeLayout)
    public ImageView ivCloseLayout;

    @BindView(R.id.photoLayout)
    public LinearLayout mPhotoLayout;

    @BindView(R.id.videoLayout)
    public LinearLayout mVideoLayout;

    @BindView(R.id.uploadingLayout)
    public LinearLayout uploadingLayout;

    @BindView(R.id.uploadingTypeTv)
    public TextView uploadingTypeTv;

    @BindView(R.id.uploadingCountTv)
    public TextView uploadingCountTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish_panel);

        // refreshUi uses the bound view fields, so it must run after setContentView and binding;
        // it also subscribes the click streams, so each extra call adds another subscription on
        // the photo and video views.
        refreshUi();
    }

    @OnClick(R.id.closeLayout)
    public void onCloseClick(View view) {
        finish();
    }

    private void refreshUi() {
        AppConfig appConfig = AppConfig.getInstance(getApplicationContext());

        mPhotoLayout.setVisibility(appConfig.isFeatureOneEnabled() ? View.VISIBLE : View.GONE);
        mVideoLayout.setVisibility(appConfig.isFeatureTwoEnabled() ? View.VISIBLE : View.GONE);

        // The row is shown only when the two counts add up to more than zero; for example, 0
        // unpublished plus 2 drafts gives 2, so the row is visible.
        int uploadingCount = UnpublishHelper.getUnpublishCount() + DraftManager.getDraftCount();
        uploadingLayout.setVisibility(uploadingCount <= 0 ? View.GONE : View.VISIBLE);
        // Unpublished items take precedence: with 1 unpublished and 3 drafts the row shows the
        // unpublished label with count 1 and drafts are not mentioned. When both counts are zero,
        // neither branch runs and the texts keep their layout values, but the row is hidden
        // anyway.
        if (UnpublishHelper.getUnpublishCount() > 0) {
            uploadingTypeTv.setText("未发布");
            uploadingCountTv.setText(String.valueOf(UnpublishHelper.getUnpublishCount()));
        } else if (DraftManager.getDraftCount() > 0) {
            uploadingTypeTv.setText("草稿");
            uploadingCountTv.setText(String.valueOf(DraftManager.getDraftCount()));
        }

        setupClickListeners();
    }

    /**
     * Each stream lets the first click through and drops further clicks on the same view for 3
     * seconds, so a quick double tap opens the photo publisher only once.
     */
    private void setupClickListeners() {
        RxView.clicks(mPhotoLayout)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Opens the photo publisher with no prefilled arguments, then closes this
                    // panel half a second later rather than immediately.
                    RouterHelper.navigateToPublishNotePhoto(PublishPanelActivity.this, null, null, false);
                    finishDelayed();
                });

        RxView.clicks(mVideoLayout)
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    finishDelayed();
                });
    }

    @OnClick(R.id.uploadingLayout)
    public void onUploadingClick(View view) {
        if (UnpublishHelper.getUnpublishCount() > 0) {
            RouterHelper.navigateToDrafts(this, WApplication.getInstance().getUserCache().getUserId(), true);
            finishDelayed();
        } else if (DraftManager.getDraftCount() > 0) {
            RouterHelper.navigateToDrafts(this, WApplication.getInstance().getUserCache().getUserId(), true);
            finishDelayed();
        }
    }

    private final void finishDelayed() {
        // Posts finish to the close view's message queue with a 500 ms delay, so it runs on the UI
        // thread after the current click returns; every call posts its own finish and nothing
        // cancels an earlier one.
        ivCloseLayout.postDelayed(() -> finish(), 500L);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    private final void applyAnimation(View view, int index) {}

    private final String formatText(String text) {
        return "";
    }

    private final void updateCount(int count) {}

    private final void handleBackPressed() {
        finishDelayed();
    }

    private final void showPanel() {}

    private final void hidePanel() {}

    private final void playEnterAnimation() {}

    private final void playExitAnimation() {}
}
