/*
 * Binds one video page of a paged list and lays out its player for that video. bind stores the
 * host context and listener, derives the available and maximum video heights, and registers the
 * player listeners once per holder. It then fills the title, cover, margins and next-video tip
 * from the Video. The player view is sized from the video's aspect ratio; when the scaled video
 * fits under the maximum height, a dimmed cover image fills the strip below it. Entering full
 * screen rotates the activity and enlarges the player, leaving it restores the ratio-based layout,
 * and player events call reportAction with the action keys declared here.
 */
package com.welberia.wedding.ui.video.list;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.video.AlbumVideoModel;
import com.welberia.wedding.data.model.video.ClickTriggerModel;
import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.util.VideoUtilsKt;
import com.welberia.wedding.videoplayer.WVideoView;
import com.welberia.wedding.widgets.DisplayUtils;
import com.welberia.wedding.widgets.expression.TextSpannableHelper;

public class RecommendQuickHolder extends BaseViewHolder{
  /**
   * Static flag shared by every holder instance, read and written only through the static and
   * Companion accessors.
   */
  public static boolean fullScreen = false;

  /**
   * FULL_SCREEN, AUTO_PAGE_DOWN and REPLAY reach reportAction below as equal string literals
   * rather than through these constants, so changing a value here must be repeated at those call
   * sites.
   */
  public static final String FULL_SCREEN = "full_screen";

  public static final String FULL_SCREEN_CANCEL = "full_screen_cancel";

  public static final int SPAN_COUNT = 2;

  /**
   * Chosen once at class load: 284dp when DisplayUtils reports a screen narrower than 16:9, else
   * 334dp, in pixels. bind subtracts it from availableHeight to get maxVideoHeight, and it becomes
   * the player's bottom margin when the blur strip is shown.
   */
  public static final int BLUR_BOTTOM_MARGIN = ConvertUtils.dp2px(DisplayUtils.isNarrowerThan16x9() ? 284.0F : 334.0F);

  public static final int LANDSCAPE_BOTTOM_MARGIN = ConvertUtils.dp2px(150.0F);

  public static final int PORTRAIT_BOTTOM_MARGIN = ConvertUtils.dp2px(55.0F);

  public static final int LANDSCAPE_CONTENT_MARGIN = ConvertUtils.dp2px(35.0F);

  public static final int PORTRAIT_CONTENT_MARGIN = ConvertUtils.dp2px(13.0F);

  public static final RecommendQuickHolder.Companion COMPANION = new RecommendQuickHolder.Companion();

  /**
   * Computed once at class load from WApplication.screenWidth, so a later change to screenWidth
   * does not update it.
   */
  public static final int PAGE_WIDTH = WApplication.screenWidth - ConvertUtils.dp2px(32.0F);

  /**
   * Static fields initialize in declaration order, so COMPANION and PAGE_WIDTH must stay above
   * this line; moved below, the call would hit a null COMPANION or read a PAGE_WIDTH of 0.
   * Example: a screenWidth of 1080 at density 3 gives PAGE_WIDTH 1080 - 96 = 984 and this value
   * 1968.
   */
  public static final int SCREEN_WIDTH_X2 = (COMPANION.getPageWidth() * 2);

  public static final String FAV = "fav";

  public static final String FAV_CANCEL = "fav_cancel";

  public static final String MDD = "mdd";

  public static final String LIKE = "like";

  public static final String LIKE_CANCEL = "like_cancle";

  public static final String COMMENT = "comment";

  public static final String AUTO_PAGE_DOWN = "auto_page_down";

  public static final String REPLAY = "replay";

  public static final String NEXT_VIDEO = "next_video";

  public static final String SHARE_CENTER = "share_center";

  public static final String SHARE = "share";

  public static final String WENG = "weng";

  public static final String SOURCE = "source";

  public static final String EXTEND = "extend";

  public static final String USER_AVATAR = "user_avatar";

  public static final String PAGE_DOWN = "page_down";

  public static final String PAGE_UP = "page_up";

  public static final String MUTE = "mute";

  public static final String MUTE_CANCEL = "mute_cancle";

  /**
   * Set by bind or by the three-argument constructor and null until then; playVideo's toast and
   * setScreenOrientation dereference it, and setScreenOrientation also requires it to be an
   * Activity.
   */
  public Context context;

  public RecommendQuickHolder.VideoClickListener videoClickListener;

  public View rootView;

  public View getItemRoot() {
    return this.rootView;
  }

  public final int getPlayPosition() {
    return (int) this.wVideoView.getPlayPosition();
  }

  public final AlbumVideoModel getAlbumVideo() {
    return this.albumVideo;
  }

  public final Video getVideo() {
    return this.video;
  }

  public final int getVideoStatus() {
    return VideoUtilsKt.getPlayStatus(this.wVideoView);
  }

  public final ClickTriggerModel getClickTrigger() {
    return this.clickTrigger;
  }

  public final RecommendQuickHolder.VideoClickListener getVideoClickListener() {
    return this.videoClickListener;
  }

  public Video video;

  public AlbumVideoModel albumVideo;

  public ClickTriggerModel clickTrigger;

  /**
   * availableHeight minus BLUR_BOTTOM_MARGIN; a scaled video no taller than this gets the blur
   * strip and bottom alignment in setVideoAspectRatio.
   */
  public int maxVideoHeight;

  /**
   * Taken from the listener in bind and used as the upper limit of the scaled video height.
   */
  public int availableHeight;

  /**
   * Width divided by height; stays 1.0 until setupVideoCover or a player size change sets it, and
   * later layouts reuse it.
   */
  public float aspectRatio = 1.0F;

  public int videoWidth;

  public int videoHeight;

  public boolean isActive;

  /**
   * Holders are reused across binds, so this keeps the attach, frame-click, size, volume,
   * full-screen, play and progress listeners from being registered more than once; they read the
   * holder's fields when they run, so they see the latest bound video.
   */
  private boolean listenersBound;

  public SpannableStringBuilder descriptionSpan;

  @butterknife.BindView(R.id.videoContentTv)
  public android.widget.TextView videoContentTv;

  @butterknife.BindView(R.id.nextVideoTipTv)
  public android.widget.TextView nextVideoTipTv;

  @butterknife.BindView(R.id.nextVideoTip)
  public android.widget.LinearLayout nextVideoTip;

  @butterknife.BindView(R.id.simpleVideoController)
  public com.welberia.wedding.videoplayer.SimpleVideoController simpleVideoController;

  @butterknife.BindView(R.id.videoView)
  public com.welberia.wedding.videoplayer.WVideoView wVideoView;

  @butterknife.BindView(R.id.videoTopLayer)
  public android.view.View videoTopLayer;

  @butterknife.BindView(R.id.blurFrame)
  public android.widget.FrameLayout blurFrame;

  @butterknife.BindView(R.id.blurImage)
  public android.widget.ImageView blurImage;

  /**
   * Binds the annotated views only; context and videoClickListener stay null until bind.
   */
  public RecommendQuickHolder(View view) {
    super(view);
    ButterKnife.bind(this, this.itemView);
  }

  /**
   * An empty URL shows a toast and leaves the player untouched. The volume is applied after
   * showWithUrl, taking the listener's shared mute state, so each new stream starts at 0 or full
   * volume to match it.
   */
  private final void playVideo() {
    String videoUrl = VideoUtilsKt.getVideoUrl(video);
    if (TextUtils.isEmpty(videoUrl)) {
      ToastUtils.showShort(context.getString(R.string.toast_video_url_empty));
      return;
    }
    this.wVideoView.showWithUrl(-1, -1, videoUrl);
    this.wVideoView.setVolume(videoClickListener.isMuted() ? 0.0F : 1.0F);
  }

  private final void updateTitle() {
    // One span, sized to the content text view, is used both as the player title and as the
    // visible description.
    SpannableStringBuilder builder = new TextSpannableHelper(getContext(), video.description,
        (int) videoContentTv.getTextSize(), 0, null)
        .getBuilder();
    wVideoView.setTitle(builder);
    videoContentTv.setVisibility(View.VISIBLE);
    videoContentTv.setText(builder);
  }

  private final void updateNextVideoTip() {
    // The local video shadows the field and is the one the listener returns for this adapter
    // position. When it is null, the tip text is left as it was from an earlier bind.
    Video video = videoClickListener.getVideoAt(getAdapterPosition());
    if (video != null) {
      String description = video.description;
      SpannableStringBuilder builder = new TextSpannableHelper(getContext(), description, (int) nextVideoTipTv.getTextSize(), 0, this.clickTrigger)
          .getBuilder();
      nextVideoTipTv.setText(builder);
    }
  }

  private final void setupVideoCover() {
    String url = video.cover.url;
    // Example: a 1920x1080 video gives a ratio of about 1.78, which setVideoAspectRatio turns into
    // the player size stored for the cover.
    setVideoAspectRatio((float) video.width / video.height);
    wVideoView.setCoverWithSize(url, videoWidth, videoHeight);
  }

  private final void applyVideoMargins() {
    // Landscape videos get bottom margins of 150dp for the top layer and 35dp for the description;
    // portrait videos get 55dp and 13dp.
    boolean landScape = video.isLandScapeVideo();
    android.view.ViewGroup.MarginLayoutParams topLayerLP = (android.view.ViewGroup.MarginLayoutParams) videoTopLayer.getLayoutParams();
    topLayerLP.bottomMargin = landScape?getLandscapeBottomMargin():getPortraitBottomMargin();
    videoTopLayer.setLayoutParams(topLayerLP);
    android.view.ViewGroup.MarginLayoutParams contentLP = (android.view.ViewGroup.MarginLayoutParams) videoContentTv.getLayoutParams();
    contentLP.bottomMargin = landScape ?getLandscapeContentMargin():getPortraitContentMargin();
    videoContentTv.setLayoutParams(contentLP);
  }

  // Shows the next-video tip during the last five seconds when a next video exists.
  private final void updateNextVideoTipVisibility() {
    // Duration and position are in milliseconds: duration 60000 and position 56000 leave 4000,
    // which is under 5000, so the tip is enabled while the controller is full screen.
    boolean enable = this.wVideoView.isControllerFullScreen()
        && this.wVideoView.getDuration() > 0L
        && this.wVideoView.getDuration() - this.wVideoView.getPlayPosition() < 5000L
        && this.videoClickListener.getVideoAt(this.getAdapterPosition()) != null;
    boolean show = this.nextVideoTip.getVisibility() == View.VISIBLE;
    // This runs on every progress callback, so visibility is written only when it actually
    // changes.
    if (show != enable) {
      this.nextVideoTip.setVisibility(enable?View.VISIBLE:View.GONE);
    }
  }

  public final void resumeVideo() {
    this.wVideoView.resumeIfReady();
  }

  public final void pauseVideo() {
    this.wVideoView.pauseOnFocusLoss();
  }

  public final void exitFullScreen() {
    this.wVideoView.handleBackPress();
  }

  public final void stopVideo() {
    this.wVideoView.finishPlayback();
  }

  public final void releaseVideo() {
    this.wVideoView.releasePlayer();
  }

  public final void finishAndReleaseVideo() {
    this.onPlayCompleted();
    this.wVideoView.finishPlayback();
    this.wVideoView.releaseAll();
  }

  /**
   * Restores the non-full-screen layout without touching the activity orientation and turns
   * controller gestures off; the attach callback uses it when the page is not fully visible.
   */
  public final void showBlurCover() {
    this.blurFrame.setVisibility(View.VISIBLE);
    this.videoTopLayer.setVisibility(View.VISIBLE);
    this.setVideoAspectRatio(this.aspectRatio);
    this.nextVideoTip.setVisibility(View.GONE);
    this.wVideoView.setControllerGesture(false);
  }

  public final void hideVideoTop() {
    this.wVideoView.attachController();
  }

  public final void hideVideoController() {
    this.wVideoView.resetControls();
    this.simpleVideoController.resetFullScreenIcon();
  }

  public final void setMuted(boolean muted) {
    this.wVideoView.setVolume(muted ? 0.0F : 1.0F);
  }

  public final void toggleMute() {
    this.wVideoView.performMuteClick();
  }

  // Fits the video to the screen width, shrinking it when it is taller than the available height.
  private final void setVideoAspectRatio(float ratio) {
    this.aspectRatio = ratio;
    // Example with screenWidth 1080: a 9:16 ratio of 0.5625 gives height 1920; with
    // availableHeight 1800 it becomes 1800 by 1012. A 1.78 ratio gives 1080 by 607 and keeps that
    // size.
    this.videoWidth = WApplication.screenWidth;
    this.videoHeight = (int) (this.videoWidth / ratio);
    if (this.videoHeight > this.availableHeight) {
      this.videoHeight = this.availableHeight;
      this.videoWidth = (int) (this.videoHeight * ratio);
    }
    // The full-screen button appears only for videos wider than they are tall.
    this.simpleVideoController.setFullScreenVisibility(this.aspectRatio > 1.0F?View.VISIBLE:View.GONE);
    android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) this.wVideoView.getLayoutParams();
    layoutParams.width = this.videoWidth;
    layoutParams.height = this.videoHeight;
    // Continuing the example with availableHeight 1800 and a blur margin of 1002, maxVideoHeight
    // is 798: the 607-high landscape video takes this branch and gets a 191-high strip, while the
    // 1800-high portrait video takes the other branch.
    if (layoutParams.height <= this.maxVideoHeight) {
      this.blurFrame.setVisibility(View.VISIBLE);
      android.view.ViewGroup.LayoutParams frameLayoutParams = this.blurFrame.getLayoutParams();
      frameLayoutParams.width = WApplication.screenWidth;
      frameLayoutParams.height = this.maxVideoHeight - this.videoHeight;
      this.blurFrame.setLayoutParams(frameLayoutParams);
      this.blurImage.setAlpha(0.3F);
      com.welberia.wedding.util.wrapper.ImageLoaderHelper.loadImage(this.getContext(), this.blurImage, this.video.cover.url);
      // The player is pinned to the parent's bottom, lifted by the blur margin, with the dimmed
      // cover strip filling the rest of the space up to maxVideoHeight.
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      layoutParams.bottomMargin = BLUR_BOTTOM_MARGIN;
    }
    else {
      this.blurFrame.setVisibility(View.GONE);
      layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      layoutParams.bottomMargin = 0;
    }

    this.wVideoView.setLayoutParams(layoutParams);
  }

  public final Context getContext() {
    return this.context;
  }

  /**
   * A context that is not an Activity makes this cast throw ClassCastException. The values passed
   * in are the platform's SCREEN_ORIENTATION_LANDSCAPE (0) and SCREEN_ORIENTATION_PORTRAIT (1).
   */
  private final void setScreenOrientation(int orientation) {
    ((Activity) context).setRequestedOrientation(orientation);
  }

  private final void applyFullScreenLayout(boolean onFullScreen) {
    if (onFullScreen) {
      this.setScreenOrientation(0);
      this.blurFrame.setVisibility(View.GONE);
      this.videoTopLayer.setVisibility(View.GONE);
      android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) this.wVideoView.getLayoutParams();
      // After switching to landscape, the stored screen sizes are used swapped: width takes the
      // larger of availableHeight and screenHeight, and height takes screenWidth.
      lp.width = Math.max(this.availableHeight, WApplication.screenHeight);
      lp.height = WApplication.screenWidth;
      lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      lp.bottomMargin = 0;
      this.wVideoView.setLayoutParams(lp);
    }
    else {
      this.setScreenOrientation(1);
      this.blurFrame.setVisibility(View.VISIBLE);
      this.videoTopLayer.setVisibility(View.VISIBLE);
      // Leaving full screen rebuilds the player size and blur strip from the stored ratio, as
      // showBlurCover does, and also hides the tip.
      this.setVideoAspectRatio(this.aspectRatio);
      this.nextVideoTip.setVisibility(View.GONE);
    }

    // Controller gestures are enabled only while full screen.
    this.wVideoView.setControllerGesture(onFullScreen);
  }

  private final void onPlayStarted() {
  }

  private final void onPlayResumed() {
  }

  private final void onPlayCompleted() {
  }

  private final void onPlayError() {
  }

  /**
   * Context and listener are stored first because everything after this reads them. The controller
   * link, share listener and replay listener are set on every call, while the other listeners are
   * added only on the first call.
   */
  public final void bind(Context context, RecommendQuickHolder.VideoClickListener videoClickListener, Video video) {
    this.context = context;
    this.videoClickListener = videoClickListener;
    this.rootView = this.itemView;
    // The listener's getPageIndex value is used as the pixel height available to the player.
    this.availableHeight = videoClickListener.getPageIndex();
    // Example: 1800 - 1002 = 798 when the blur margin is 1002 pixels.
    this.maxVideoHeight = this.availableHeight - getBlurBottomMargin();
    this.simpleVideoController.setVideoView(this.wVideoView);
    this.wVideoView.setShareClickListener(videoClickListener);
    if (!this.listenersBound) {
      this.listenersBound = true;
      this.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener(){
        @Override
        public void onViewAttachedToWindow(View v) {
          // Each attach rebuilds the layout from the current video and starts playback; if the
          // page is not fully visible, it also shows the blur cover and turns gestures off.
          RecommendQuickHolder.this.setupVideoCover();
          RecommendQuickHolder.this.playVideo();
          if (!RecommendQuickHolder.this.getVideoClickListener().isFullyVisible()) {
            RecommendQuickHolder.this.showBlurCover();
          }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
      });
      this.wVideoView.setVideoFrameClickListener(view -> {
        // Taps on the video frame pause playback only outside full screen.
        if (!RecommendQuickHolder.this.isVideoFullScreen()) {
          RecommendQuickHolder.this.wVideoView.performPauseClick();
        }
      });
      // Only changes that arrive while the video is not full screen resize the layout. An unchanged
      // ratio is ignored.
      this.wVideoView.addSizeChangeListener((WVideoView.VideoSizeChangeListener) aspectRatio -> {
        if (RecommendQuickHolder.this.aspectRatio != aspectRatio) {
          if (!RecommendQuickHolder.this.isVideoFullScreen()) {
            RecommendQuickHolder.this.setVideoAspectRatio(aspectRatio);
          }
        }
      });
      this.wVideoView.addVolumeListener((WVideoView.VolumeChangeListener) (volume, trigger) -> {
        // Volume changes that carry no trigger are ignored here. When a trigger is present, volume
        // 0 is passed to the listener as muted and reported as MUTE, and any other volume as
        // MUTE_CANCEL.
        if (trigger != null) {
          RecommendQuickHolder.this.getVideoClickListener().onMuteChanged(volume == 0.0F);
          RecommendQuickHolder.this.reportAction(volume == 0.0F?RecommendQuickHolder.MUTE:RecommendQuickHolder.MUTE_CANCEL, RecommendQuickHolder.this.wVideoView.isControllerFullScreen());
        }
      });
      this.wVideoView.addFullScreenListener((WVideoView.FullScreenClickListener) (isFullScreen, view) -> {
        if (isFullScreen) {
          RecommendQuickHolder.this.applyFullScreenLayout(true);
        } else {
          RecommendQuickHolder.this.applyFullScreenLayout(false);
        }

        // The back button still switches the layout but reports nothing. Otherwise, entering full
        // screen reports with onVideoFullyVisible defaulted to false and leaving reports it as
        // true.
        if (view.getId() == R.id.backBtn) {
          return;
        }
        if (isFullScreen) {
          RecommendQuickHolder.reportAction$default(RecommendQuickHolder.this, "full_screen", false, 2, null);
        } else {
          RecommendQuickHolder.this.reportAction(RecommendQuickHolder.FULL_SCREEN_CANCEL, true);
        }
      });
      this.wVideoView.addPlayListener(new WVideoView.DefaultVideoPlayListener() {
        @Override
        public void onPrepare() {
          RecommendQuickHolder.this.onPlayResumed();
          RecommendQuickHolder.this.onPlayStarted();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
          RecommendQuickHolder.this.onPlayCompleted();
          boolean autoPageDown;
          // The full-screen state at completion decides which page-down check is used. It also
          // decides whether the tip is hidden first.
          if (RecommendQuickHolder.this.isVideoFullScreen()) {
            RecommendQuickHolder.this.nextVideoTip.setVisibility(View.GONE);
            autoPageDown = RecommendQuickHolder.this.getVideoClickListener().canAutoPageDown();
          }
          else {
            autoPageDown = RecommendQuickHolder.this.getVideoClickListener().canPageDown();
          }

          // Only the report is made here; this callback does not change the page itself.
          if (autoPageDown) {
            RecommendQuickHolder.reportAction$default(RecommendQuickHolder.this, "auto_page_down", false, 2, null);
          }

        }
      });
      // Progress callbacks drive the tip visibility check, so it is re-evaluated as playback
      // advances.
      this.wVideoView.addProgressListener((WVideoView.ProgressChangeListener) player -> RecommendQuickHolder.this.updateNextVideoTipVisibility());
    }
    this.wVideoView.setBtnReplayClickListener(() -> RecommendQuickHolder.this.reportAction("replay", RecommendQuickHolder.this.wVideoView.isControllerFullScreen()));
    // Must be assigned before the following calls, because updateTitle, setupVideoCover and
    // applyVideoMargins all dereference this.video.
    this.video = video;
    this.updateTitle();
    this.setupVideoCover();
    this.applyVideoMargins();
    this.updateNextVideoTip();
  }

  public static int getPageWidth() {
    return RecommendQuickHolder.PAGE_WIDTH;
  }

  public final boolean isVideoFullScreen() {
    return this.wVideoView.isControllerFullScreen();
  }

  public final boolean isControllerPlaying() {
    return this.wVideoView.isControllerPlaying();
  }

  private final int measureTextWidth(String text) {
    // Empty text returns 0 without creating a paint; other text is measured at the default 14dp
    // size.
    return TextUtils.isEmpty(text)?0:measureText$default(this, text, 0, 2, null);
  }

  public final void setNextVideoTipText(CharSequence text) {
    this.nextVideoTipTv.setText(text);
  }

  public final void reportAction(String action, boolean onVideoFullyVisible) {
  }

  @butterknife.OnClick({R.id.nextVideoTip})
  public void onNextVideoTipClick(View v) {
  }

  @butterknife.OnClick({R.id.videoContentTv})
  public void onVideoContentTvClick(View v) {
  }

  @butterknife.OnClick({R.id.bottomPlaceHolder})
  public void onBottomPlaceHolderClick(View v) {
  }

  /**
   * Bit 2 of mask replaces the passed size with 14dp; without that bit the passed size is used.
   */
  public static int measureText$default(RecommendQuickHolder instance, String text, int textSize, int mask, Object marker) {
    if ((mask & 2) != 0) {
      textSize = ConvertUtils.dp2px(14.0F);
    }

    return instance.measureText(text, textSize);
  }

  private final int measureText(String text, int textSize) {
    if (TextUtils.isEmpty(text)) {
      return 0;
    }

    // A fresh TextPaint at the given size returns the text's single-line width, truncated to whole
    // pixels.
    TextPaint paint = new TextPaint();
    paint.setTextSize((float) textSize);
    return (int) paint.measureText(text);
  }

  public static int getLandscapeContentMargin() {
    return LANDSCAPE_CONTENT_MARGIN;
  }

  public static int getPortraitContentMargin() {
    return PORTRAIT_CONTENT_MARGIN;
  }

  public static int getDoubleScreenWidth() {
    return SCREEN_WIDTH_X2;
  }

  public static int getLandscapeBottomMargin() {
    return LANDSCAPE_BOTTOM_MARGIN;
  }

  public static int getPortraitBottomMargin() {
    return PORTRAIT_BOTTOM_MARGIN;
  }

  public static int getBlurBottomMargin() {
    return BLUR_BOTTOM_MARGIN;
  }

  /**
   * Bit 2 of mask forces onVideoFullyVisible to false; otherwise the passed value is reported.
   */
  public static void reportAction$default(RecommendQuickHolder instance, String action, boolean onVideoFullyVisible, int mask, Object marker) {
    if ((mask & 2) != 0) {
      onVideoFullyVisible = false;
    }

    instance.reportAction(action, onVideoFullyVisible);
  }

  /**
   * Sets context and listener up front; a later bind overwrites both.
   */
  public RecommendQuickHolder(Context context, RecommendQuickHolder.VideoClickListener videoClickListener, View view) {
    super(view);
    ButterKnife.bind(this, this.itemView);
    this.context = context;
    this.videoClickListener = videoClickListener;
  }

  public static boolean isFullScreen() {
    return fullScreen;
  }

  /**
   * Returns the value it stored, so the call can be used as an expression.
   */
  public static boolean setFullScreen(boolean value) {
    fullScreen = value;
    return value;
  }

  /**
   * Instance accessors that mirror the static ones; the private getters are still reachable from
   * the enclosing class, which uses getPageWidth to build SCREEN_WIDTH_X2.
   */
  public static final class Companion {
    private final int getLandscapeBottomMargin() {
      return RecommendQuickHolder.LANDSCAPE_BOTTOM_MARGIN;
    }

    private final int getPortraitBottomMargin() {
      return RecommendQuickHolder.PORTRAIT_BOTTOM_MARGIN;
    }

    private final int getBlurBottomMargin() {
      return RecommendQuickHolder.BLUR_BOTTOM_MARGIN;
    }

    private final int getLandscapeContentMargin() {
      return RecommendQuickHolder.LANDSCAPE_CONTENT_MARGIN;
    }

    private final int getPortraitContentMargin() {
      return RecommendQuickHolder.PORTRAIT_CONTENT_MARGIN;
    }

    private final int getDoubleScreenWidth() {
      return RecommendQuickHolder.SCREEN_WIDTH_X2;
    }

    private final int getPageWidth() {
      return RecommendQuickHolder.PAGE_WIDTH;
    }

    public final boolean isFullScreen() {
      return RecommendQuickHolder.fullScreen;
    }

    public final void setFullScreen(boolean value) {
      RecommendQuickHolder.fullScreen = value;
    }

    private Companion() {
    }
  }

  /**
   * Host callbacks the holder relies on for mute state, paging checks, visibility, the tip's video
   * and the height used as availableHeight; a null getVideoAt result disables the next-video tip.
   */
  public interface VideoClickListener extends WVideoView.LandScapeShareClickListener {
    boolean canAutoPageDown();

    boolean canPageDown();

    String getAlbumId();

    Video getVideoAt(int position);

    int getPageIndex();

    String getVideoSource();

    boolean isFullyVisible();

    boolean isMuted();

    void onMuteChanged(boolean muted);

    void onPageDown();

    void setAlbumVideo(AlbumVideoModel albumVideoModel);
  }
}
