/*
 * Shows a single picture in detail. The Pic arrives as a parcelable extra, and its image loads
 * into a parallax header view. A separate info view (description, counts, share, author, time) is
 * the single row of a RecyclerView, so scrolling that list drives the header's parallax offset and
 * pinning. When the image is ready, Palette samples it to tint the status bar, the back button and
 * the ripples. Likes go through the presenter: toggleLike repaints the button right away, then
 * showLike/showUnlike store the server's count, or the error callbacks repaint from the stored
 * Pic. Tapping back or drag-dismissing finishes with the picture's id as the result.
 */
package com.welberia.wedding.ui.pic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.idea.Pic;
import com.welberia.wedding.data.model.idea.PicLike;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.util.AnimUtils;
import com.welberia.wedding.util.ColorUtils;
import com.welberia.wedding.util.SharePic;
import com.welberia.wedding.util.TransitionUtils;
import com.welberia.wedding.util.ViewUtils;
import com.welberia.wedding.util.glide.GlideUtils;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.widgets.BaselineGridTextView;
import com.welberia.wedding.widgets.ElasticDragDismissFrameLayout;
import com.welberia.wedding.widgets.FixedWidthImagePlaceholderView;
import com.welberia.wedding.widgets.ParallaxFixedWidthImageView;
import com.welberia.wedding.widgets.recyclerview.SlideInItemAnimator;

import java.text.NumberFormat;

public class IdeaPicDetailActivity extends BaseActivity implements IdeaPicDetailContact.View{

    /**
     * Intent extra key holding the Pic parcel; written by createIntent and read in onCreate.
     */
    public static final String EXTRA_PIC = "EXTRA_PIC";
    /**
     * Result extra key under which finishWithResult returns the picture's id.
     */
    public static final String RESULT_EXTRA_PIC_ID = "RESULT_EXTRA_PIC_ID";
    /**
     * Fraction handed to ColorUtils.adjustLightness when deriving the status bar colour from the
     * image's dominant swatch.
     */
    public static final float DARKEN_FRACTION = 0.075f;
    /**
     * Request code for the login screen; onActivityResult performs the pending like when login
     * reports success.
     */
    public static final int REQUEST_LOGIN = 6001;
    public IdeaPicDetailPresenter mPresenter;
    @BindDimen(R.dimen.large_avatar_size)
    public int largeAvatarSize;
    @BindView(R.id.draggable_frame)
    public ElasticDragDismissFrameLayout draggableFrame;
    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.pic)
    public ParallaxFixedWidthImageView imageView;
    @BindView(R.id.rv_pic_info)
    public RecyclerView picInfoRecyclerView;

    /**
     * Inflated in onCreate without being attached; PicInfoAdapter supplies it as the
     * RecyclerView's only row, and its top position drives the image parallax.
     */
    public View infoView;
    public LinearLayout actionsLayout;
    public Button likeCountButton;
    public Button viewCountButton;
    public Button shareButton;
    public ImageView avatarView;
    public TextView usernameView;
    public TextView timeAgoView;

    public FixedWidthImagePlaceholderView placeholderView;
    public BaselineGridTextView descriptionView;
    public ElasticDragDismissFrameLayout.SystemChromeFader systemChromeFader;
    public PicInfoAnimator picInfoAnimator;
    public Pic pic;
    public PicInfoAdapter picInfoAdapter;

    /**
     * Setting any click listener makes a view clickable, so the image and placeholder react to
     * touches (and show their ripples) while doing nothing.
     */
    public View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

        }
    };


    /**
     * Both callbacks return false, so Glide still does its default handling: on failure its error
     * behaviour, on success placing the drawable into imageView.
     */
    public  RequestListener glideListener= new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            AppLog.logDebug("onException -- "+e.toString()+"  model:"+model+" isFirstResource: "+isFirstResource,e);
            return false;
        }

        @Override
        public boolean onResourceReady(final GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            AppLog.logObject("onResourceReady -- isFromMemoryCache:"+isFromMemoryCache+"  model:"+model+" isFirstResource: "+isFirstResource);
            // The drawable is converted to a Bitmap because Palette and ColorUtils.isRegionDark
            // work on bitmaps.
            final Bitmap bitmap = GlideUtils.toBitmap(resource);
            // colour the status bar and icons from the top of the image
            final int regionHeight = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP,
                    24, getResources().getDisplayMetrics());

            // Builds a three-colour palette from a strip 24dp tall across the top of the image
            // (for example 72px at density 3), asynchronously; the result arrives in onGenerated.
            Palette.from(bitmap)
                    .maximumColorCount(3)
                    .clearFilters()    /* all pixels */
                    .setRegion(0, 0, bitmap.getWidth() - 1, regionHeight)
                    .generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            // color the status bar
                            int topColor = 0;
                            boolean dark;
                            int lightness = ColorUtils.getPaletteLightness(palette);
                            // A lightness value of 2 falls back to testing the pixels at the top
                            // centre of the bitmap; 1 counts as dark and any other value as light.
                            if (lightness == 2) {
                                // sample the top centre of the bitmap
                                dark = ColorUtils.isRegionDark(bitmap, bitmap.getWidth()/2, 0);
                            } else if (lightness == 1) {
                                dark = true;
                            } else {
                                dark = false;
                            }

                            // On a light top the white back arrow would be hard to see, so it is
                            // tinted with the dark colour.
                            if (!dark) {
                                back.setColorFilter(ContextCompat.getColor(IdeaPicDetailActivity.this, R.color.dark));
                            }

                            // Starts from the current bar colour, so when no swatch qualifies
                            // topColor stays equal to it and the animation below is skipped.
                            topColor = getWindow().getStatusBarColor();
                            final Palette.Swatch topColorSwatch = ColorUtils.findDominantSwatch(palette);
                            // Below M only a dark top recolours the bar, because
                            // setLightStatusBar, which gives a light bar its dark icons, is only
                            // called on M and above.
                            if (topColorSwatch != null && (dark || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                                topColor = ColorUtils.adjustLightness( topColorSwatch.getRgb(), dark, DARKEN_FRACTION);
                                // set a light status bar on M+
                                if (!dark && Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
                                    ViewUtils.setLightStatusBar(imageView);
                                }
                            }

                            // Fades the status bar from its current colour to the sampled one over
                            // one second, and also gives the image view the same scrim colour.
                            if (topColor !=  getWindow().getStatusBarColor()) {
                                imageView.setScrimColor(topColor);
                                ValueAnimator statusBarColorAnim = ValueAnimator.ofArgb( getWindow().getStatusBarColor(),
                                        topColor);
                                statusBarColorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
                                    }
                                });
                                statusBarColorAnim.setDuration(1000L);
                                statusBarColorAnim.setInterpolator(AnimUtils.getInterpolator(IdeaPicDetailActivity.this));
                                statusBarColorAnim.start();
                            }
                        }
                    });

            // color the ripple on the image spacer (default is grey)
            Palette.from(bitmap)
                    .clearFilters() /* by default palette ignore certain hues
                        (e.g. pure black/white) but we don't want this. */
                    .generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            // The second palette has no region or filter limits; it colours the
                            // placeholder background and the image foreground ripples, with gray
                            // and gray_dark as fallbacks when the palette offers nothing suitable.
                            getPlaceholderView(IdeaPicDetailActivity.this).setBackground(
                                    ViewUtils.createRippleFromPalette(palette, 0.25f, 0.5f, ContextCompat.getColor(IdeaPicDetailActivity.this,
                                            R.color.gray), true));
                            imageView.setForeground(
                                    ViewUtils.createRippleFromPalette(palette, 0.3f, 0.6f, ContextCompat.getColor(IdeaPicDetailActivity.this,
                                            R.color.gray_dark), true));
                        }
                    });

            // Runs synchronously inside onResourceReady, before either palette callback fires.
            imageView.setBackground(null);



            // Returning false lets Glide set the drawable into the target itself.
            return false;
            }
    };


    /**
     * The info row's top edge is the parallax offset: as the list scrolls up, its top moves above
     * zero and the image shifts with it.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            final int infoViewTop = infoView.getTop();
            imageView.setOffset(infoViewTop);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // While a fling is settling, the image pins immediately instead of animating into its
            // pinned state.
            imageView.setImmediatePin(newState == RecyclerView.SCROLL_STATE_SETTLING);
        }
    };

    public RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Pins as soon as a fling starts, before the scroll state changes to settling.
            imageView.setImmediatePin(true);
            // return false to also perform the default fling handling too
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idea_pic_detail_activity);
        // Must run before any use of the bound fields; draggableFrame, back, imageView,
        // picInfoRecyclerView and largeAvatarSize are all null or zero until then.
        ButterKnife.bind(this);
        // The presenter is attached before bindPic runs, because bindPic ends by asking it for the
        // extra picture data.
        mPresenter = new IdeaPicDetailPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        mPresenter.attachView(this);
        // Passing the RecyclerView as parent with attachToRoot false gives the info view
        // RecyclerView layout params without adding it; the adapter attaches it later.
        infoView = getLayoutInflater().inflate(R.layout.idea_pic_detail_info, picInfoRecyclerView, false);
        placeholderView = (FixedWidthImagePlaceholderView) infoView.findViewById(R.id.pic_placeholder);
        descriptionView = (BaselineGridTextView) infoView.findViewById(R.id.pic_description);
        actionsLayout = (LinearLayout) infoView.findViewById(R.id.pic_actions);
        likeCountButton = (Button) infoView.findViewById(R.id.pic_like_count);

        viewCountButton = (Button) infoView.findViewById(R.id.pic_view_count);
        shareButton = (Button) infoView.findViewById(R.id.pic_share_action);
        usernameView =(TextView) infoView.findViewById(R.id.username);
        avatarView = (ImageView) infoView.findViewById(R.id.avatar);
        timeAgoView = (TextView) infoView.findViewById(R.id.pic_time_ago);
        // The views inside infoView are looked up before these listeners and bindPic can touch
        // them.
        picInfoRecyclerView.addOnScrollListener(scrollListener);
        picInfoRecyclerView.setOnFlingListener(flingListener);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss(IdeaPicDetailActivity.this);
            }
        });

        // A drag-dismiss gesture finishes the screen the same way as the back button does.
        systemChromeFader = new ElasticDragDismissFrameLayout.SystemChromeFader(this) {
            @Override
            public void onDragDismissed() {
                    dismiss(IdeaPicDetailActivity.this);
            }
        };

        Intent intent = getIntent();
        // Without the extra, pic stays null and no views are bound or loaded.
        if(intent.hasExtra(EXTRA_PIC)){
            pic = intent.getParcelableExtra(EXTRA_PIC);
            bindPic(true);
        }
    }
    @Override
    public void onPause() {
        // The fader is removed in onPause and added again in onResume, so drag events reach it
        // only while the screen is in the foreground.
        draggableFrame.removeListener(systemChromeFader);
        super.onPause();
        AnalyticsWrapper.pauseAnalytics(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        draggableFrame.addListener(systemChromeFader);
        AnalyticsWrapper.resumeAnalytics(this);
    }

    /**
     * The returned intent carries the Pic under EXTRA_PIC, which onCreate expects.
     */
    public static Intent createIntent(Context contexsst, Pic pic){
        final Intent intent = new Intent(contexsst, IdeaPicDetailActivity.class);
        intent.putExtra(EXTRA_PIC,pic);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login screen reports its outcome as a "result" string; only "success" goes on to
        // perform the like the user tapped.
        if (requestCode == REQUEST_LOGIN) {
            String userstate = data.getStringExtra("result");
            if (userstate.equals("success")) {
                toggleLike();
            }
        }
    }
    /**
     * VALUE_ZERO is the adapter's only position and VALUE_ONE its item count.
     */
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    /**
     * enter decides whether the window's enter transition is postponed until the image view is
     * first about to draw.
     */
    private void bindPic(boolean enter){
        // Size index 3 is used for the width, the height and the image URL, so the view's reserved
        // size matches what Glide is asked to decode.
        int w = pic.getImage().getOriginalWidth(3);
        int h = pic.getImage().getOriginalHeight(3);
        // size the image early, no need to wait to set the image
        imageView.setOriginalSize(w, h);
        // Loads at the reserved size with immediate priority and caches both source and result on
        // disk; glideListener then drives the colour sampling.
        Glide.with(this)
                .load(pic.getImage().getUrl(3))
                .listener(glideListener)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.IMMEDIATE)
                .override(w,h)
                .into(imageView);
        imageView.setOnClickListener(emptyClickListener);
        placeholderView.setOnClickListener(emptyClickListener);
        if (enter) {
            postponeEnterTransition();
        }
        // The pre-draw listener removes itself so it fires only once; it starts the postponed
        // transition once the sized image view is laid out. When enter is false nothing was
        // postponed, and the call has nothing to start.
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                startPostponedEnterTransition();
                return true;
            }
        });
        // bind the views
        placeholderView.setOriginalSize(w, h);
        // An empty or null description hides the text view rather than leaving a blank line.
        if (!TextUtils.isEmpty(pic.getDescription())) {
            descriptionView.setText(pic.getDescription());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        Resources res = getResources();
        NumberFormat nf = NumberFormat.getInstance();
        // The raw count picks the plural form and the locale-formatted count is shown, for example
        // 1234 likes shows as "1,234" in a US locale.
        likeCountButton.setText(res.getQuantityString(R.plurals.likes, pic.getStats().getLikes(), nf.format(pic.getStats().getLikes())));
        likeCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsWrapper.logIdeaPicLike(IdeaPicDetailActivity.this,getPic(IdeaPicDetailActivity.this).getCategories());
                // Index 1 of the compound drawables is the top drawable, which the layout must
                // provide as an AnimatedVectorDrawable or this cast fails.
                AnimatedVectorDrawable likeAnim = (AnimatedVectorDrawable) likeCountButton.getCompoundDrawables()[1];
                likeAnim.start();
                // A logged-out user goes to the login screen first, and the like is performed in
                // onActivityResult; a logged-in user likes at once.
                if (!WApplication.getInstance().getUserCache().isLoggedIn()) {
                    Intent intent = new Intent(IdeaPicDetailActivity.this, LoginActivity.class);
                    startActivityForResult(intent, REQUEST_LOGIN);
                }else {
                    toggleLikeFromView(IdeaPicDetailActivity.this);
                }
            }
        });
        // With zero likes the button loses its background.
        if(pic.getStats().getLikes()==0){
            likeCountButton.setBackground(null);
        }
        viewCountButton.setText(res.getQuantityString(R.plurals.views, pic.getStats().getClicks(), nf.format(pic.getStats().getClicks())));
        viewCountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimatedVectorDrawable viewAnim = (AnimatedVectorDrawable) viewCountButton.getCompoundDrawables()[1];
                viewAnim.start();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsWrapper.logIdeaPicShare(IdeaPicDetailActivity.this,getPic(IdeaPicDetailActivity.this).getCategories());
                AnimatedVectorDrawable shareAnim = (AnimatedVectorDrawable) shareButton.getCompoundDrawables()[1];
                shareAnim.start();
                SharePic.share(IdeaPicDetailActivity.this,getPic(IdeaPicDetailActivity.this));

            }
        });
        usernameView.setText(pic.getUser().getName());

        // The avatar is decoded at the large avatar size read from dimens by the binding.
        Glide.with(this).load(pic.getUser().getLogo_url()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(largeAvatarSize,largeAvatarSize)
                .into(avatarView);
        // Shows relative time at one-second resolution, lowercased, for example "5 minutes ago".
        if (pic.getPublish_at() != null) {
            timeAgoView.setText(DateUtils.getRelativeTimeSpanString(pic.getPublish_at().getTime(),
                    System.currentTimeMillis(), 1000L)
                    .toString().toLowerCase());
        }
        // The animator starts with move animations disabled; the adapter's transition listener
        // turns them on when its transition ends.
        picInfoAnimator = new PicInfoAnimator();
        picInfoRecyclerView.setItemAnimator(picInfoAnimator);
        picInfoAdapter = new PicInfoAdapter(infoView, 120L);
        picInfoRecyclerView.setAdapter(picInfoAdapter);
        // Asks for fresh data; the presenter replies through showPic or showPicError.
        mPresenter.loadPicExtra(pic.getId());
    }
    /**
     * Optimistic toggle: the button is repainted and relabelled before the server answers, but pic
     * itself changes only in showLike or showUnlike. For example, with 10 likes and not liked,
     * this sends addLike and shows a red heart with "11". On success the server's count is stored;
     * on failure showLikeError repaints the outline with "10".
     */
    private void toggleLike() {
        int uid = app.getUserCache().getUserId();
        final boolean doingLike = !pic.isLiked();
        if(doingLike){
            mPresenter.addLike(uid,pic.getId());
            updateLikeState(true);
            updateLikeCount(pic.getStats().getLikes() + 1);
        }else {
            mPresenter.removeLike(uid,pic.getId());
            updateLikeState(false);
            updateLikeCount(pic.getStats().getLikes() - 1);
        }
    }

    private void updateViewCount(int count) {
        Resources res = getResources();
        // Unlike bindPic, the count is passed without NumberFormat, so it is shown with default
        // integer formatting.
        viewCountButton.setText(res.getQuantityString(R.plurals.views, count, count));
    }
    private void updateLikeCount(int count) {
        Resources res = getResources();
        likeCountButton.setText(res.getQuantityString(R.plurals.likes, count, count));
    }
    private void updateLikeState(boolean isLiked) {

        // Swaps the top drawable for the filled or outline heart, then replays its animation.
        int drawable = isLiked ? R.drawable.avd_likes_red : R.drawable.avd_likes;
        likeCountButton.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);

        AnimatedVectorDrawable likeAnim = (AnimatedVectorDrawable) likeCountButton.getCompoundDrawables()[1];
        likeAnim.start();
    }

    @Override
    public void showPic(Pic pic) {
        // Updates the stored Pic and the labels only for counts that differ from the server's
        // copy; a null reply changes nothing.
        if(pic!=null){
            AppLog.logObject("pic:"+pic.toString());
            // 点赞 同步
            if(this.pic.getStats().getLikes()!=pic.getStats().getLikes()){
                this.pic.getStats().setLikes(pic.getStats().getLikes());
                updateLikeCount(pic.getStats().getLikes());
            }
            // 浏览 同步
            if(this.pic.getStats().getClicks()!=pic.getStats().getClicks()){
                this.pic.getStats().setClicks(pic.getStats().getClicks());
                updateViewCount(pic.getStats().getClicks());
            }
        }
    }

    @Override
    public void showLike(PicLike picLike) {
        // The stored state takes the server's like count; the label keeps what toggleLike set.
        pic.setLiked(true);
        pic.getStats().setLikes(picLike.like_count);
    }

    @Override
    public void showUnlike(PicLike picLike) {
        pic.setLiked(false);
        pic.getStats().setLikes(picLike.like_count);
    }

    /**
     * A failed refresh leaves the values that came with the intent on screen.
     */
    @Override
    public void showPicError(Throwable e) {

    }

    @Override
    public void showLikeError(Throwable e) {
        // Repaints from the stored Pic, which toggleLike did not change, undoing the optimistic
        // update.
        updateLikeState(pic.isLiked());
        updateLikeCount(pic.getStats().getLikes());
    }

    @Override
    public void showUnlikeError(Throwable e) {
        updateLikeState(pic.isLiked());
        updateLikeCount(pic.getStats().getLikes());
    }

    /**
     * Static accessors let the anonymous listeners and inner classes reach the activity's fields
     * through an explicit instance.
     */
    public static FixedWidthImagePlaceholderView getPlaceholderView(IdeaPicDetailActivity activity){
        return activity.placeholderView;
    }

    // 负责 微缩图 描述 点赞 分享 用户信息
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Wraps the single info view; it has no binding logic because bindPic fills the views
         * directly.
         */
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Hosts exactly one row, the pre-inflated info view, so the info scrolls in a RecyclerView
     * over the image.
     */
    public class PicInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int VIEW_TYPE_HEADER = 1;
        public static final int VIEW_TYPE_DETAIL = 2;
        public static final int VIEW_TYPE_FOOTER = 3;
        public static final int VIEW_TYPE_EXTRA = 4;
        public int selectedPosition = -1;
        public View rootView;


        public View infoView;
        public Transition transition;
        public boolean isAnimating;
        public boolean transitionRunning;

        public PicInfoAdapter(@NonNull View infoView, long animDuration) {
            this.infoView = infoView;
            // The AutoTransition uses the given duration and the app interpolator; when it ends,
            // move animations are enabled on the info animator.
            this.transition = new AutoTransition();
            transition.setDuration(animDuration);
            transition.setInterpolator(AnimUtils.getInterpolator( IdeaPicDetailActivity.this));
            transition.addListener(new TransitionUtils.TransitionListenerAdapter() {
                @Override
                public void onTransitionStart(Transition transition) {
                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    getPicInfoAnimator(IdeaPicDetailActivity.this).setAnimationsEnabled(true);
                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the layout id itself; any position other than 0 throws, which holds
            // because getItemCount is 1.
            if (position == VALUE_ZERO) {
                return R.layout.idea_pic_detail_info;
            }
            throw new IllegalArgumentException();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == R.layout.idea_pic_detail_info) {
                // Returns the same infoView instance each time; this works only because there is a
                // single row, since a view cannot have two parents.
                return new SimpleViewHolder(infoView);
            }
            throw new IllegalArgumentException();
        }

        /**
         * Nothing to bind here: bindPic and the presenter callbacks update the info views
         * directly.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return VALUE_ONE;
        }
        
    }
    /**
     * While disabled, move animations are cancelled and the holder jumps straight to its final
     * position.
     */
    public static class PicInfoAnimator extends SlideInItemAnimator {

        public boolean animationsEnabled = false;

        @Override
        public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            if (!animationsEnabled) {
                endAnimation(holder);
                // Returning false tells RecyclerView that no animation was scheduled for this
                // move.
                return false;
            }
            return super.animateMove(holder, fromX, fromY, toX, toY);
        }

        public void setAnimationsEnabled(boolean animationsEnabled) {
            this.animationsEnabled = animationsEnabled;
        }

    }
    /**
     * Shared by the back button and drag-dismiss so both return the same result.
     */
    public static void dismiss(IdeaPicDetailActivity activity) {

       activity.finishWithResult();
    }

    public static Pic getPic(IdeaPicDetailActivity activity) {
        return activity.pic;
    }
    /**
     * Returns the picture's id with RESULT_OK. From Lollipop on it finishes after the exit
     * transition runs; earlier versions finish at once.
     */
    private void finishWithResult(){
        Intent result = new Intent();
        result.putExtra(RESULT_EXTRA_PIC_ID, pic.getId());
        setResult(Activity.RESULT_OK, result);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    public static View getInfoView(IdeaPicDetailActivity activity) {
        return activity.infoView;
    }

    public static PicInfoAnimator getPicInfoAnimator(IdeaPicDetailActivity activity) {
        return activity.picInfoAnimator;
    }

    public static Button getLikeCountButton(IdeaPicDetailActivity activity) {
        return activity.likeCountButton;
    }
    public static void toggleLikeFromView(IdeaPicDetailActivity activity) {
        activity.toggleLike();
    }

    public static Button getShareButton(IdeaPicDetailActivity activity) {
        return activity.shareButton;
    }

    public static Button getViewCountButton(IdeaPicDetailActivity activity) {
        return activity.viewCountButton;
    }
}
