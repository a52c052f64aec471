/*
 * Builds a control bar with pause and full-screen buttons, time labels and a seek bar, and ties it
 * to a WVideoView. Button clicks and user drags on the seek bar are forwarded to the video view,
 * while listeners registered in setVideoView push progress, play-state and full-screen changes
 * back into the widgets. The seek bar works in thousandths of the duration, and the seeking flag,
 * set while the user holds the thumb, keeps progress ticks from moving it. setVideoView has to be
 * called before the controls are touched, because the click and seek handlers use videoView
 * directly.
 */
package com.welberia.wedding.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welberia.wedding.R;

public class SimpleVideoController extends FrameLayout implements View.OnClickListener {

    public Context context;

    public ImageView pauseBtn;
    public ImageView fullScreenBtn;
    public TextView durationTv;
    public TextView currentTimeTv;
    public SeekBar seekBar;

    public View rootView;

    public WVideoView videoView;

    public boolean seeking;

    public SimpleVideoController(@NonNull Context context) {
        this(context, null);
    }

    public SimpleVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The layout is inflated without a parent and then added with full width and content
        // height. removeAllViews leaves it as the only child, so the findViewById lookups below
        // search that layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.simple_video_controller, null, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        removeAllViews();
        addView(rootView, layoutParams);
        pauseBtn = findViewById(R.id.btnPause);
        fullScreenBtn = findViewById(R.id.btnFullScreen);
        durationTv = findViewById(R.id.videoDurationTv);
        currentTimeTv = findViewById(R.id.videoCurrentTv);
        seekBar = findViewById(R.id.videoSeekBar);
        pauseBtn.setOnClickListener(this);
        fullScreenBtn.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; setProgress calls from updateProgress also arrive here
                // with fromUser false and are ignored.
                if (fromUser) {
                    long duration = videoView.getDuration();
                    if (duration > 0 && duration < Integer.MAX_VALUE) {
                        // Progress is read as thousandths of the duration, e.g. progress 250 of a
                        // 200000 ms video targets 50000 ms; the product is computed in long.
                        long target = progress * duration / 1000L;
                        currentTimeTv.setText(formatTime(target));
                        videoView.seekControllerTo(target);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is held, updateProgress returns early so playback ticks do not
                // pull the thumb away from the finger.
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
            }
        });
    }

    /**
     * 设置视频播放器
     */
    public void setVideoView(WVideoView videoView) {
        this.videoView = videoView;
        this.videoView.addProgressListener(new WVideoView.ProgressChangeListener() {
            @Override
            public void onProgress(WVideoPlayer videoPlayer) {
                if (videoPlayer != null) {
                    updateProgress(videoPlayer);
                }
            }
        });
        this.videoView.addFullScreenListener(new WVideoView.FullScreenClickListener() {
            @Override
            public void onFullScreenClick(boolean fullScreen, View playerView) {
                // The icon switches to the narrow image in full screen and back to the enlarge
                // image through resetFullScreenIcon otherwise.
                if (fullScreen) {
                    fullScreenBtn.setImageResource(R.drawable.icon_narrow_l);
                } else {
                    resetFullScreenIcon();
                }
            }
        });

        this.videoView.addPlayListener(new WVideoView.VideoPlayListener() {
            @Override
            public void onStart() {
                pauseBtn.setImageResource(R.drawable.icon_suspend_l);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPause() {
                pauseBtn.setImageResource(R.drawable.icon_play_l);
            }

            @Override
            public void onPrepare() {

            }

            @Override
            public void onFinish() {
                // On finish the bar and current-time label go back to the start, while the
                // duration label keeps its last value.
                seekBar.setProgress(0);
                currentTimeTv.setText(formatTime(0));
            }
        });
    }

    /**
     * 触发全屏按钮点击事件
     */
    public void clickFullScreen() {
        // performClick runs onClick below, so this reaches videoView.performFullScreenClick the
        // same way a real tap does.
        fullScreenBtn.performClick();
    }

    /**
     * 重置全屏图标
     */
    public void resetFullScreenIcon() {
        fullScreenBtn.setImageResource(R.drawable.icon_enlarge_l);
    }

    /**
     * 控制全屏图标显示状态
     * @param visibility View.VISIBLE View.GONE
     */
    public void setFullScreenVisibility(int visibility) {
        fullScreenBtn.setVisibility(visibility);
    }

    /**
     * 视频控制按钮监听器
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two buttons registered in initView reach this listener.
        switch (v.getId()) {
            case R.id.btnPause:
                videoView.performPauseClick();
                break;
            case R.id.btnFullScreen:
                videoView.performFullScreenClick();
                break;
        }
    }

    /**
     * 进度更新
     * @param player 视频播放器
     */
    private void updateProgress(WVideoPlayer player) {
        if (seeking) {
            return;
        }

        long position = player.getCurrentPosition();
        long duration = player.getDuration();

        if (duration > 0) {
            // Example: position 30000 ms of 120000 ms gives 250 on the 0-1000 scale. A zero or
            // unknown duration leaves the bar unchanged but still updates both labels.
            long pos = 1000L * position / duration;
            seekBar.setProgress((int) pos);
        }
        int percent = player.getBufferedPercentage();
        // The buffered percentage of 0-100 is multiplied by 10 to match the 0-1000 range of the
        // primary progress.
        seekBar.setSecondaryProgress(percent * 10);
        durationTv.setText(formatTime(duration));
        currentTimeTv.setText(formatTime(position));
    }

    /**
     * 毫秒时间转字符串
     */
    public static String formatTime(long duration) {
        // Splits milliseconds into hours, minutes and seconds and shows hours only when non-zero,
        // e.g. 3725000 gives 1:02:05 and 65000 gives 01:05.
        long ms = duration;
        long sc = ms / 1000;
        long mn = sc / 60 % 60;
        long hm = sc / 3600;

        long s = sc % 60;
        long m = mn;
        long h = hm;
        if (h > 0) {
            return String.format("%d:%02d:%02d", h, m, s).toString();
        }
        return String.format("%02d:%02d", m, s).toString();
    }

    /**
     * 小数转百分比文字
     */
    public static String formatPercent(float percent) {
        // Truncates rather than rounds, e.g. 0.256 gives 25%.
        int p = (int) (percent * 100);
        return p + "%";
    }
}
