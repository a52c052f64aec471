/*
 * Displays images through Fresco's drawee hierarchy, loading them from remote URLs, local file
 * paths or drawable resources, with optional rounding, grayscale, fade and scale settings. Setters
 * called while initialized is false only store values in pending fields; inflateHierarchy builds
 * the hierarchy from XML attributes and then applies those fields. String loads are skipped when
 * the string equals imageUrl; local paths go through loadImage, and other strings go through
 * loadUrlWithThumbnail or, when asyncRequest is on, an RxJava pipeline that builds the controller
 * on a computation thread and installs it on the main thread.
 */
package com.welberia.wedding.core.webimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.welberia.wedding.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class WebImageView extends GenericDraweeView implements ControllerListener<ImageInfo> {

    /**
     * Codes read from the wiScaleType attribute by applyScaleCode; each sets only the
     * placeholder's scale type, and any other value, including the default 0, leaves the builder
     * unchanged.
     */
    public static final int SCALE_FIT_XY = 1;
    public static final int SCALE_CENTER = 2;
    public static final int SCALE_CENTER_CROP = 3;

    public static final String TAG = WebImageView.class.getSimpleName();
    public static final String RESOURCE_URI_PREFIX = "res:///";
    /**
     * Static, so one value is shared by every instance: when true, remote URL loads go through
     * loadUrlWithThumbnailAsync; when false, the controller is built at once on the calling
     * thread.
     */
    public static Boolean asyncRequest = false;

    /** 用于暂存 {@link com.facebook.drawee.generic.GenericDraweeHierarchy} 的 Layout 属性 */
    public RoundingParams roundingParams;
    /**
     * applyStyledAttributes stores -1 when wiFadeDuration is absent; getHttpImageBuilder treats
     * any negative value as unset and fades uncached images over 300 ms instead.
     */
    public int fadeDuration;
    public ColorFilter colorFilter;
    /**
     * 0 means no pending placeholder; applyPendingAttributes applies only positive ids and then
     * resets this to 0.
     */
    public int defaultBitmapRes = 0;
    public ScalingUtils.ScaleType actualScaleType;
    public ImageView.ScaleType pendingScaleType;
    public ScalingUtils.ScaleType placeholderScaleType;
    /**
     * Receives every controller callback that this view gets; it is read at callback time, so it
     * can be set before or after a load starts.
     */
    public ControllerListener controllerListener;
    /**
     * Last path or URL requested through the string setters, compared with equals so that
     * repeating the same string triggers no reload; null until the first such load.
     */
    public String imageUrl;
    public boolean forceGifToBitmap = false;
    /**
     * Created once on the first async load and reused; each subscribe runs a fresh
     * BuilderSubscriber.
     */
    public Observable<AbstractDraweeControllerBuilder> requestObservable;
    /**
     * Subscription of the most recent async load, disposed when the next one starts so that the
     * builder of a superseded request is not delivered.
     */
    public io.reactivex.disposables.Disposable disposable = null;
    /**
     * Replaced by every async load and read by getHttpImageBuilder when the subscription runs, so
     * the builder reflects the newest request at that moment.
     */
    public ImageUrlRequest pendingRequest;

    /**
     * Set to true as the last step of each constructor; while it is false the setters store values
     * in the pending fields instead of calling the hierarchy.
     */
    public boolean initialized = false;
    /**
     * Holds pixels once setRadius has scaled it by the screen density.
     */
    public int radius = 20;

    public WebImageView(Context context) {
        super(context);
        markInitialized();
    }

    public WebImageView(Context context, AttributeSet attr) {
        super(context, attr);
        markInitialized();
    }

    public WebImageView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        markInitialized();
    }

    public WebImageView(Context context,
                        AttributeSet attr,
                        int defStyleAttr,
                        int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        markInitialized();
    }

    /**
     * Changes the static flag, so it affects later loads of every instance but not requests
     * already started.
     */
    public static void setAsyncRequest(boolean flag) {
        asyncRequest = flag;
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void clearImage() {
        if (!initialized) {
            // Before initialized is set, the call leaves both the hierarchy and imageUrl
            // untouched.
            return;
        }

        if (getHierarchy() != null) {
            getHierarchy().reset();
        }
        // An empty string goes through loadUrl and installs a controller with no image request; if
        // imageUrl is already empty, setImageUrl skips that and only the hierarchy reset takes
        // effect.
        setImageUrl("");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public RoundingParams getRoundingParams() {
        // Reads the live hierarchy, not the pending roundingParams field, so it returns null when
        // no hierarchy exists yet.
        return getHierarchy() != null ? getHierarchy().getRoundingParams() : null;
    }

    public void setActualImageColorFilter(ColorFilter colorFilter) {
        // Before initialization the filter is kept for applyPendingAttributes; afterwards it is
        // applied directly, and nothing is stored if no hierarchy exists.
        if (!initialized) {
            this.colorFilter = colorFilter;
        } else if (getHierarchy() != null) {
            getHierarchy().setActualImageColorFilter(colorFilter);
        }
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        isInEditMode();

        if (!initialized) {
            actualScaleType = scaleType;
        } else if (getHierarchy() != null) {
            getHierarchy().setActualImageScaleType(scaleType);
        }
    }

    public void setDefaultBitmap(int resId) {
        // A resource id given before initialization is kept in defaultBitmapRes for
        // applyPendingAttributes.
        if (!initialized) {
            defaultBitmapRes = resId;
            return;
        }

        // Once initialized, an id of 0 is ignored, so this setter cannot remove a placeholder;
        // setDefaultBitmapWithScaleType can.
        if (resId != 0 && getHierarchy() != null) {
            getHierarchy().setPlaceholderImage(resId);
        }
    }

    public void setFadeDuration(int duration) {
        // The field is kept in both branches because getHttpImageBuilder reads it again for every
        // uncached async load.
        if (!initialized) {
            this.fadeDuration = duration;
        } else if (getHierarchy() != null) {
            this.fadeDuration = duration;
            getHierarchy().setFadeDuration(duration);
        }
    }

    public void setForceGifToBitmap(boolean forceGifToBitmap) {
        // Only requests built later read this, and buildDecodeOptions sets it back to true
        // whenever the hierarchy has rounding params.
        this.forceGifToBitmap = forceGifToBitmap;
    }

    public void setImagePath(String path) {
        // Goes through loadImageIfChanged with the current view size, so a path equal to imageUrl
        // is not reloaded.
        loadImageWithPostprocessor(path, null);
    }

    @Override
    public void setImageResource(int resId) {
        // Routes the resource through a Fresco controller; imageUrl is not changed, so a later
        // setImageUrl with the previous string is still skipped.
        loadResource(resId);
    }

    public void setImageUrl(String url) {
        // Only a string that differs from imageUrl triggers a load.
        if (null == imageUrl || !imageUrl.equals(url)) {
            // Null or empty is tested first because isLocalPath calls startsWith and would throw
            // on null.
            if (TextUtils.isEmpty(url)) {
                loadUrl(url);
            } else if (isLocalPath(url)) {
                setImagePath(url);
            } else {
                loadUrl(url);
            }

            // Recorded after the load; the local branch has already stored the same value in
            // loadImageIfChanged.
            imageUrl = url;
        }
    }

    public void setOnControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setRadius(int radius) {
        // The argument is in dp: radius 8 at a density of 2.0 becomes 16 px; it goes through
        // setRoundingParams, so before initialization it is only kept as pending, and once
        // rounding is set, buildDecodeOptions forces later images to decode as static.
        this.radius = (int) (radius * ScreenUtils.getScreenDensity());
        setRoundingParams(RoundingParams.fromCornersRadius(this.radius));
    }

    public void setRatio(float ratio) {
        // -1 is the same "no ratio" value that applyStyledAttributes uses for a missing
        // wiAspectRatio.
        if (ratio != -1) {
            setAspectRatio(ratio);
        }
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        // Before initialization the params are kept for applyPendingAttributes, which applies them
        // once and clears the field.
        if (!initialized) {
            this.roundingParams = roundingParams;
        } else if (getHierarchy() != null) {
            getHierarchy().setRoundingParams(roundingParams);
        }
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Each ImageView type is mapped to the Fresco type of the same name; MATRIX has no
        // mapping, so it leaves the actual-image scale type as it was.
        super.setScaleType(scaleType);
        if (scaleType == ImageView.ScaleType.CENTER) {
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    @Override
    public void inflateHierarchy(Context context, AttributeSet attrs) {
        // Fresco's own XML attributes are read first, then the wi* attributes, then the pending
        // fields, so values set before the hierarchy existed override the XML.
        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyInflater.inflateBuilder(
                context,
                attrs);
        applyStyledAttributes(context, attrs, hierarchyBuilder);
        applyPendingAttributes(hierarchyBuilder);
        // The ratio comes from the builder, where applyStyledAttributes set it only if
        // wiAspectRatio was present.
        setAspectRatio(hierarchyBuilder.getDesiredAspectRatio());
        setHierarchy(hierarchyBuilder.build());
    }

    @Override
    public void onFinalImageSet(
            String id,
            ImageInfo imageInfo,
            Animatable animatable) {
        // This and the following callbacks only forward to controllerListener, because every
        // controller built here registers this view as its listener.
        if (null != controllerListener)
            controllerListener.onFinalImageSet(id, imageInfo, animatable);
    }

    @Override
    public void onFailure(
            String id,
            Throwable throwable) {
        if (null != controllerListener)
            controllerListener.onFailure(id, throwable);
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        if (null != controllerListener)
            controllerListener.onIntermediateImageSet(id, imageInfo);
    }

    @Override
    public void onRelease(String id) {
        if (null != controllerListener)
            controllerListener.onRelease(id);
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        if (null != controllerListener)
            controllerListener.onSubmit(id, callerContext);
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        if (null != controllerListener)
            controllerListener.onIntermediateImageFailed(id, throwable);
    }

    /**
     * Static entry point that lets BuilderSubscriber reach getHttpImageBuilder; it reads
     * pendingRequest, so it must run after loadUrlWithThumbnailAsync has set that field.
     */
    public static AbstractDraweeControllerBuilder createHttpImageBuilder(WebImageView imageView) {
        return imageView.getHttpImageBuilder();
    }

    private String decodeUri(String uri) {
        // Percent-decodes before parsing, so "a%20b.jpg" becomes "a b.jpg".
        return Uri.decode(uri);
    }

    private boolean isLocalPath(String url) {
        return url.startsWith("file://") || url.startsWith("/");
    }

    private void loadUrl(String url) {
        // Reads the static flag at call time, so each load follows the flag's current value.
        if (asyncRequest) {
            loadUrlWithThumbnailAsync(url, null, null);
        } else {
            loadUrlWithThumbnail(url, null, null);
        }
    }

    private void loadUrlWithThumbnail(String url,
                                      String thumbUrl,
                                      Postprocessor postprocessor) {
        // The old controller is released first and then passed to setOldController below so that
        // Fresco can reuse it.
        releaseController();

        ImageRequest uri = null;
        ImageRequest tbUri = null;

        // With an empty URL the main request stays null, so the controller is built with no image
        // request.
        if (TextUtils.isEmpty(url) == false) {
            ImageRequestBuilder builder =
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(decodeUri(url)))
                            .setImageDecodeOptions(buildDecodeOptions())
                            .setPostprocessor(postprocessor);

            // Resize only once the view has a size
            if (getWidth() > 0 && getHeight() > 0) {
                builder.setResizeOptions(new ResizeOptions(getWidth(), getHeight()));
            }

            uri = builder.build();
        }
        // The low-resolution preview request gets neither resize options nor the postprocessor.
        if (TextUtils.isEmpty(thumbUrl) == false) {
            tbUri = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(decodeUri(thumbUrl)))
                    .setImageDecodeOptions(buildDecodeOptions())
                    .build();
        }

        // Tap-to-retry lets a failed load be retried by tapping the view, and animated images
        // start playing once set.
        setController(Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(tbUri)
                .setImageRequest(uri)
                .setTapToRetryEnabled(true)
                .setOldController(getController())
                .setControllerListener(this)
                .setAutoPlayAnimations(true)
                .build());
    }

    private void loadResource(int resId) {
        // Resources skip the imageUrl check and never update it.
        releaseController();

        setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(RESOURCE_URI_PREFIX + resId))
                .setOldController(getController())
                .setControllerListener(this)
                .setAutoPlayAnimations(true)
                .setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(resId)
                        .setImageDecodeOptions(buildDecodeOptions())
                        .build())
                .build());
    }

    public void loadImageSizedWithPostprocessor(
            final String path,
            final int width,
            final int height,
            Postprocessor postprocessor) {
        // Unlike loadImageSized, this bypasses the imageUrl check and leaves imageUrl unchanged,
        // so it reloads even for a repeated path.
        loadImage(path, width, height, postprocessor);
    }

    private void loadImage(String path,
                           int width,
                           int height,
                           Postprocessor postprocessor) {
        // An empty or null path keeps Uri.EMPTY and still builds a controller.
        Uri uri = Uri.EMPTY;
        if (!TextUtils.isEmpty(path)) {
            uri = Uri.parse(path);
            if (!"file".equals(uri.getScheme())) {
                uri = Uri.fromFile(new File(path));
            }
        }

        releaseController();

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Explicit dimensions win, then the view's own size; when both are 0, as before layout,
        // the image decodes at full size.
        if (width > 0 && height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        } else if (getWidth() > 0 && getHeight() > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(getWidth(), getHeight()));
        }
        imageRequestBuilder.setImageDecodeOptions(buildDecodeOptions());
        // Lets local files show a preview and partial images while decoding proceeds.
        imageRequestBuilder.setLocalThumbnailPreviewsEnabled(true);
        imageRequestBuilder.setProgressiveRenderingEnabled(true);
        imageRequestBuilder.setPostprocessor(postprocessor);
        imageRequestBuilder.build();

        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequestBuilder.build())
                .setOldController(getController())
                .setControllerListener(this)
                .setAutoPlayAnimations(true)
                .build());
    }

    /**
     * 已设置圆角时会打开 forceGifToBitmap
     */
    private ImageDecodeOptions buildDecodeOptions() {
        // Rounding turns forceGifToBitmap on and nothing here turns it off again, so once rounding
        // is set every later request decodes animated images as a single static frame.
        GenericDraweeHierarchy drawee = getHierarchy();
        if (null != drawee && drawee.getRoundingParams() != null)
            forceGifToBitmap = true;

        // Starts from Fresco's default decode options and changes only the force-static flag.
        return ImageDecodeOptions
                .newBuilder()
                .setFrom(ImageDecodeOptions.defaults())
                .setForceStaticImage(forceGifToBitmap)
                .build();
    }

    public void loadImageSized(String path, int width, int height) {
        // Same as loadImageIfChanged with no postprocessor.
        loadImageIfChanged(path, width, height, null);
    }

    public void loadImageIfChanged(String path,
                                   int width,
                                   int height,
                                   Postprocessor postprocessor) {
        // Only the path is compared, so the same path with a different width or height does not
        // reload.
        if (null == imageUrl || !imageUrl.equals(path)) {
            // Recorded before loading, so callers that set imageUrl afterwards store the same
            // value again.
            imageUrl = path;

            loadImage(path, width, height, postprocessor);
        }
    }

    public void loadImageWithPostprocessor(String path, Postprocessor postprocessor) {
        // Passes the current view size; before layout this is 0 by 0, loadImage then falls back to
        // the view size, which is also 0, and no resize is applied.
        loadImageIfChanged(path, getWidth(), getHeight(), postprocessor);
    }

    private void releaseController() {
        // No controller means nothing to release; controllers that are not
        // AbstractDraweeController are left as they are.
        DraweeController draweeController = getController();
        if (draweeController == null) {
            return;
        }

        if (draweeController instanceof AbstractDraweeController) {
            AbstractDraweeController controller = (AbstractDraweeController) draweeController;
            controller.release();
        }
    }

    public void setImageUrlWithPostprocessor(String url, Postprocessor postprocessor) {
        // Same routing as setImageUrl, with the postprocessor passed along to whichever load runs.
        if (null == imageUrl || !imageUrl.equals(url)) {
            if (TextUtils.isEmpty(url)) {
                // A null or empty URL is handled before isLocalPath, which would throw on null.
                if (asyncRequest) {
                    loadUrlWithThumbnailAsync(url, null, postprocessor);
                } else {
                    loadUrlWithThumbnail(url, null, postprocessor);
                }
            } else if (isLocalPath(url)) {
                // loadImageIfChanged still sees the old imageUrl here, so the load proceeds.
                loadImageIfChanged(url, getWidth(), getHeight(), postprocessor);
            } else {
                if (asyncRequest) {
                    loadUrlWithThumbnailAsync(url, null, postprocessor);
                } else {
                    loadUrlWithThumbnail(url, null, postprocessor);
                }
            }

            imageUrl = url;
        }
    }

    /**
     * 加载图片，并以第二个地址作为低分辨率预览图。
     *
     * @param small 图片地址
     * @param large 低分辨率预览图地址
     */
    public void setImageUrlWithThumbnail(String small, String large) {
        // Only the main URL is compared with imageUrl, so changing just the preview URL does not
        // reload.
        if (null == imageUrl || !imageUrl.equals(small)) {
            if (asyncRequest) {
                loadUrlWithThumbnailAsync(small, large, null);
            } else {
                loadUrlWithThumbnail(small, large, null);
            }
            imageUrl = small;
        }
    }

    public void setDefaultBitmapWithScaleType(int resId, ScalingUtils.ScaleType scaleType) {
        // Before initialization both values are stored; applyPendingAttributes applies a positive
        // id and any non-null scale type separately.
        if (!initialized) {
            defaultBitmapRes = resId;
            placeholderScaleType = scaleType;
            return;
        }

        if (null != getHierarchy()) {
            // Any id of 0 or below removes the placeholder, unlike setDefaultBitmap, which ignores
            // 0.
            if (resId > 0) {
                getHierarchy().setPlaceholderImage(resId, scaleType);
            } else {
                getHierarchy().setPlaceholderImage(null);
            }
        }
    }

    private void applyStyledAttributes(Context context, AttributeSet attrs, GenericDraweeHierarchyBuilder hierarchyBuilder) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.image);
        // -1 means no aspect ratio and no fade duration.
        float aspectRatio = styledAttributes.getFloat(R.styleable.image_wiAspectRatio, -1);
        // Falls back to a placeholder stored before inflation when the XML has none.
        int placeholderDefault = styledAttributes.getResourceId(R.styleable.image_wiPlaceholder, defaultBitmapRes);
        int scaleType = styledAttributes.getInt(R.styleable.image_wiScaleType, 0);
        // This overwrites any duration set before inflation; applyPendingAttributes then applies
        // it only when it is 0 or more.
        fadeDuration = styledAttributes.getInt(R.styleable.image_wiFadeDuration, -1);

        TypedArray hierarchyAttributes = context.obtainStyledAttributes(attrs, R.styleable.GenericDraweeHierarchy);
        // -2 marks the attribute as absent, since Fresco's own index values are not negative.
        int imageScaleTypeIndex = hierarchyAttributes.getInt(0, -2);

        // A code other than 1, 2 or 3, including the default 0, leaves the placeholder scale type
        // unchanged.
        applyScaleCode(hierarchyBuilder, scaleType);

        if (placeholderDefault != 0) {
            hierarchyBuilder.setPlaceholderImage(placeholderDefault);
        }

        if (aspectRatio != -1) {
            hierarchyBuilder.setDesiredAspectRatio(aspectRatio);
        }

        if (imageScaleTypeIndex == -2) {
            // Without a Fresco scale type in the XML, the view's own ImageView scale type is
            // mapped onto the actual image.
            applyScaleType(hierarchyBuilder, getScaleType());
        }

        // Called before the arrays are recycled, with the same builder, so overriding classes can
        // read their own attributes from attrs.
        applyExtraAttributes(context, attrs, hierarchyBuilder);

        // Both typed arrays are returned to the framework once every value has been read.
        styledAttributes.recycle();
        hierarchyAttributes.recycle();
    }

    private void applyScaleCode(GenericDraweeHierarchyBuilder hierarchyBuilder, int scaleTypeCode) {
        if (scaleTypeCode == SCALE_FIT_XY) {
            hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (scaleTypeCode == SCALE_CENTER) {
            hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER);
        } else if (scaleTypeCode == SCALE_CENTER_CROP) {
            hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    public void applyExtraAttributes(Context context, AttributeSet attrs, GenericDraweeHierarchyBuilder hierarchyBuilder) {
    }

    private void applyScaleType(
            GenericDraweeHierarchyBuilder hierarchyBuilder,
            ImageView.ScaleType scaleType) {
        isInEditMode();
        // Same mapping as setScaleType but applied to the builder; MATRIX and null leave it
        // unchanged.
        if (scaleType == ImageView.ScaleType.CENTER) {
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    private void applyPendingAttributes(GenericDraweeHierarchyBuilder builder) {
        // Each queued value is applied once and then reset to its "unset" value, so a later
        // inflation does not reapply it. The fade duration stays, since every uncached load sets
        // it again.
        isInEditMode();
        if (roundingParams != null) {
            builder.setRoundingParams(roundingParams);
            roundingParams = null;
        }

        // 0 is accepted and turns the fade off; -1, the missing-attribute value, is skipped.
        if (fadeDuration > -1) {
            builder.setFadeDuration(fadeDuration);
        }

        if (colorFilter != null) {
            builder.setActualImageColorFilter(colorFilter);
            colorFilter = null;
        }

        // Only positive ids are applied, so 0 means no pending placeholder.
        if (defaultBitmapRes > 0) {
            builder.setPlaceholderImage(defaultBitmapRes);
            defaultBitmapRes = 0;
        }

        if (pendingScaleType != null) {
            applyScaleType(builder, pendingScaleType);
            pendingScaleType = null;
        }

        // Applied after pendingScaleType, so when both are set the Fresco scale type stored here
        // wins.
        if (actualScaleType != null) {
            builder.setActualImageScaleType(actualScaleType);
            actualScaleType = null;
        }

        if (placeholderScaleType != null) {
            builder.setPlaceholderImageScaleType(placeholderScaleType);
            placeholderScaleType = null;
        }
    }

    private void markInitialized() {
        // Called last in every constructor, after the superclass constructor returns.
        initialized = true;
    }

    public void setGrayscale(boolean grayscale) {
        // Saturation 0 removes all color; because it goes through setActualImageColorFilter, it is
        // only stored before initialization.
        if (grayscale) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            setActualImageColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            // Clearing uses null, which also removes any other color filter set earlier.
            setActualImageColorFilter(null);
        }
    }

    private Observable<AbstractDraweeControllerBuilder> createRequestObservable() {
        // Each subscription runs BuilderSubscriber on the computation scheduler and delivers its
        // one builder on the Android main thread.
        Observable<AbstractDraweeControllerBuilder> observable = Observable.create(new BuilderSubscriber());
        observable = observable.subscribeOn(Schedulers.computation());
        observable = observable.observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    private void loadUrlWithThumbnailAsync(String url, String thumb, Postprocessor postprocessor) {
        // Captured before the release so the main-thread callback can pass it to setOldController.
        final DraweeController controller = getController();
        releaseController();

        // The view has no controller while the builder is being prepared.
        setController(null);
        if (requestObservable == null)
            requestObservable = createRequestObservable();

        // Disposing the previous subscription keeps an older request from installing its
        // controller after this one.
        if (null != disposable)
            disposable.dispose();

        // Overwritten before subscribing, because getHttpImageBuilder reads this field when the
        // subscription runs.
        pendingRequest = new ImageUrlRequest(url, thumb, postprocessor);
        disposable = requestObservable.subscribe(new Consumer<AbstractDraweeControllerBuilder>() {
            @Override
            public void accept(AbstractDraweeControllerBuilder builder) throws Exception {
                // Runs on the main thread, where the built controller replaces the one captured
                // above.
                builder.setOldController(controller);
                setController(builder.build());
            }
        });
    }

    private AbstractDraweeControllerBuilder getHttpImageBuilder() {
        // The main URL is decoded once here; the thumbnail is decoded below when its request is
        // built.
        String url = decodeUri(pendingRequest.url);
        String thumb = pendingRequest.thumbnailUrl;
        ImageRequest uri = null;
        ImageRequest tbUri = null;
        if (TextUtils.isEmpty(url) == false) {
            ImageRequestBuilder builder =
                    ImageRequestBuilder
                            .newBuilderWithSource(Uri.parse(url))
                            .setImageDecodeOptions(buildDecodeOptions())
                            .setPostprocessor(pendingRequest.postprocessor);

            // Resize only once the view has a size
            if (getWidth() > 0 && getHeight() > 0) {
                builder.setResizeOptions(new ResizeOptions(getWidth(), getHeight()));
            }

            uri = builder.build();
        }
        if (TextUtils.isEmpty(thumb) == false) {
            tbUri = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(decodeUri(thumb)))
                    .setImageDecodeOptions(buildDecodeOptions())
                    .build();
        }

        // Each cache check is keyed on the decoded URL: the bitmap memory cache is asked with the
        // request itself, and the main and small disk caches with a SimpleCacheKey of the string.
        if (null != url) {
            boolean hasCached = false;
            SimpleCacheKey cacheKey = new SimpleCacheKey(url);
            if (Fresco.getImagePipeline().isInBitmapMemoryCache(uri)) {
                hasCached = true;
            } else if (Fresco.getImagePipelineFactory().getMainFileCache().hasKey(cacheKey)
                    || Fresco.getImagePipelineFactory().getSmallImageFileCache().hasKey(cacheKey)) {
                hasCached = true;
            }
            if (null != getHierarchy()) {
                // A cached image appears at once with fade 0; otherwise fadeDuration 200 gives a
                // 200 ms fade, and -1 gives the 300 ms default.
                if (hasCached) {
                    getHierarchy().setFadeDuration(0);
                } else if (fadeDuration >= 0) {
                    getHierarchy().setFadeDuration(fadeDuration);
                } else {
                    getHierarchy().setFadeDuration(300);
                }
            }
        }

        // No old controller is set here; the main-thread consumer adds it before building.
        return Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(tbUri)
                .setImageRequest(uri)
                .setTapToRetryEnabled(true)
                .setControllerListener(this)
                .setAutoPlayAnimations(true);
    }

    /**
     * Holds the parameters of the most recent async load until getHttpImageBuilder reads them.
     */
    public class ImageUrlRequest {
        public String url;
        public String thumbnailUrl;
        public Postprocessor postprocessor;

        public ImageUrlRequest(String url, String thumb, Postprocessor postprocessor) {
            this.url = url;
            this.thumbnailUrl = thumb;
            this.postprocessor = postprocessor;
        }
    }

    /**
     * Emits exactly one controller builder per subscription and then completes.
     */
    public class BuilderSubscriber implements io.reactivex.ObservableOnSubscribe<AbstractDraweeControllerBuilder> {
        @Override
        public void subscribe(ObservableEmitter<AbstractDraweeControllerBuilder> e) throws Exception {
            // Builds from the view's pendingRequest at the time the subscription runs, on the
            // computation scheduler.
            AbstractDraweeControllerBuilder builder = WebImageView.createHttpImageBuilder(WebImageView.this);
            e.onNext(builder);
            e.onComplete();
        }
    }
}
