/*
 * Shows one note photo as a page of an image carousel. Each bind sizes the image, tag layer and
 * watermark to one box, loads the picture, places the photo's tags, shows or hides the watermark
 * and tag switch, and wires the taps. createView must run before UpdateUI, since it binds the view
 * fields that UpdateUI uses. The tap timestamps and dragHelper are instance state that every bind
 * of this holder reuses.
 */
package com.welberia.wedding.ui.note.provider;

import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.NotePhoto;
import com.welberia.wedding.data.model.note.PhotoTag;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.util.ImageUtility;
import com.welberia.wedding.util.PhotoUtils;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.tagView.DraggableRootView;
import com.welberia.wedding.widgets.tagView.DraggableViewHelper;
import com.welberia.wedding.widgets.tagView.PicTagViewHolder;

import java.util.List;

public class NotePicViewHolder implements Holder<NotePhoto> {
    /**
     * The cap ratio passed in by the constructor; UpdateUI compares the ratio of the current
     * photo with it.
     */
    public float ratio = 1.0f;
    @BindView(R.id.imgView)
    public ImageView mImageView;
    @BindView(R.id.rlPhoto)
    public RelativeLayout mNotePhotoLayout;
    @BindView(R.id.ivLikeAnim)
    public ImageView mLikeAnimImageView;

    /**
     * Rebuilt on each UpdateUI for the current box size; it places the tag views over the image.
     */
    public DraggableViewHelper dragHelper;
    @BindView(R.id.tagView)
    public DraggableRootView tagView;
    @BindView(R.id.rlWaterMark)
    public RelativeLayout mWaterMarkLayout;
    @BindView(R.id.tvWaterMark)
    public TextView mWaterMarkTextView;
    @BindView(R.id.rl_tag_switch)
    public FrameLayout mTagSwitchLayout;
    @BindView(R.id.iv_tag)
    public ImageView mTagImageView;

    public View.OnClickListener childClickListener;
    public View.OnClickListener tagSwitchListener;
    public View.OnClickListener doubleClickListener;

    //记录前后两次点击的时间，用于区分单击和双击
    public long previousClickTime = 0L;
    /**
     * Time of the latest tap; previousClickTime is the tap before it, and the delayed check
     * compares the two.
     */
    public long lastClickTime = 0L;
    public Note note;
    public User user;

    /**
     * Called for a short tap gap only when the cached user is an admin type and note is set.
     */
    public View.OnClickListener singleClickListener;

    public NotePicViewHolder(View.OnClickListener childClickListener, View.OnClickListener tagSwitchListener, View.OnClickListener doubleClickListener, Note note, float ratio) {
        this.childClickListener = childClickListener;
        this.doubleClickListener = doubleClickListener;
        this.tagSwitchListener = tagSwitchListener;
        this.ratio = ratio;
        this.note = note;
        // note must be non-null here, because its user is read at once.
        this.user = note.user;
    }

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the carousel supplies the layout params when it adds the
        // view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_note_pic_item, null);
        ButterKnife.bind(this, view);
        {
            // 没有拖动，点击到一个标签
            tagView.setChildClick((v, x, y) -> {
                if (null != childClickListener) {
                    childClickListener.onClick(v);
                }
            });
            // Tags are shown for tapping only and cannot be moved.
            tagView.setDragEnable(false);
        }
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, NotePhoto data) {
        // The position and note are stored as view tags so the listeners can read which page and
        // note were tapped.
        mNotePhotoLayout.setTag(R.id.tag_id,position);
        tagView.setTag(R.id.tag_id, position);
        mTagSwitchLayout.setTag(R.id.tag_position,position);
        if(null != note) {
            mTagSwitchLayout.setTag(R.id.tag_item,note);
            mNotePhotoLayout.setTag(R.id.tag_item,note);
            tagView.setTag(R.id.tag_item,note);
        }

        String url_big = PhotoUtils.buildPhotoUrl(data, 750, "webp");

        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        // Example: with fit size 750 x 500 and ratio 1.0, photoRatio is 1.5, so on a 1080 px
        // screen the box is 1080 x 720; with 500 x 750 it is 1080 high and 720 wide.
        float width = PhotoUtils.getFitWidth(data, 750);
        float height = PhotoUtils.getFitHeight(data, 750);
        float photoRatio = width / height;
        float ratio_water = ImageUtility.getAspectRatio(width, height);

        // Photos wider than the cap ratio fill the screen width; taller ones are capped in height.
        if (photoRatio > this.ratio) {
            lp.width = WApplication.screenWidth;
            lp.height = (int) (lp.width / width * height);
        } else {
            lp.height = (int) (WApplication.screenWidth / this.ratio);
            lp.width = (int) (lp.height / height * width);
        }

        //初始化拖动辅助类，所有的贴图都由dragHelper处理
        dragHelper = DraggableViewHelper.createEmpty(tagView, mImageView, lp.width, lp.height);
        // The tag layer, the image and the watermark share one params object, so all three cover
        // the same area.
        tagView.setLayoutParams(lp);
        mImageView.setLayoutParams(lp);
        mWaterMarkLayout.setLayoutParams(lp);
        ImageLoaderHelper.loadImage(mImageView.getContext(), mImageView, url_big);

        // Removes tags placed for an earlier photo before this photo's tags are added.
        dragHelper.clear();
        tagView.setChildClick((v, x, y) -> {
            if (null != childClickListener) {
                childClickListener.onClick(v);
            }
        });
        //点击或双击
        mNotePhotoLayout.setOnClickListener(v -> {
            previousClickTime = lastClickTime;
            lastClickTime = System.currentTimeMillis();

            // Decides 500 ms after the tap. If the gap from the tap before is over 500 ms,
            // doubleClickListener runs; if not, singleClickListener runs for an admin user.
            // Setting previousClickTime to lastClickTime afterwards makes any later pending check
            // for the same tap do nothing.
            new Handler().postDelayed(() -> {
                if (previousClickTime != lastClickTime) {
                    if ((lastClickTime - previousClickTime) > 500) {
                        doubleClickListener.onClick(v);
                    } else if(WApplication.getInstance().getUserCache().isAdminType()) {
                        if (null != note) {
                            singleClickListener.onClick(v);
                        }
                    }
                    previousClickTime = lastClickTime;
                }
            }, 500);
        });
        // Taps on empty parts of the tag layer follow the same timing rule, passing tagView as the
        // clicked view.
        tagView.setRootViewClick((x, y) -> {
            previousClickTime = lastClickTime;
            lastClickTime = System.currentTimeMillis();

            new Handler().postDelayed(() -> {
                if (previousClickTime != lastClickTime) {
                    if ((lastClickTime - previousClickTime) > 500) {
                        doubleClickListener.onClick(tagView);
                    } else if(WApplication.getInstance().getUserCache().isAdminType()) {
                        if (null != note) {
                            singleClickListener.onClick(tagView);
                        }
                    }
                    previousClickTime = lastClickTime;
                }
            }, 500);
        });

        //载入所有的标签
        List<PhotoTag> tags = data.tags;
        if (tags != null && tags.size() != 0) {
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                PhotoTag tagInfo = tags.get(i);
                // Tags of type 0 are skipped.
                if (tagInfo.type == 0) {
                    continue;
                }
                DraggableViewHelper.ViewHolder tagHolder = new PicTagViewHolder(tagView, tagInfo, false);
                tagHolder.setTagAt(R.id.tag_item, tagInfo);
                tagHolder.setTagAt(R.id.tag_id, data.id);
                if (PicTagViewHolder.hasContent(tagInfo)) {
                    PhotoTag.LocalBean local = tagInfo.center_local;
                    // An x or y of -1 means the tag has no position, so it is not placed.
                    if (local.x != -1 && local.y != -1) {

                        //把tagView放到这个坐标上
                        dragHelper.placeWithOffset(tagHolder, local.x, local.y,
                                local.arrow == 0, false);
                    }
                }
            }
        }

        if(!data.showTag) {
            // A false flag is replaced by the cached user setting, so tags stay shown once the
            // flag is true.
            data.showTag = WApplication.getInstance().getUserCache().hasPicTag();
        }
        tagView.setVisibility(data.showTag? View.VISIBLE : View.INVISIBLE);

        if(null != user && user.is_watermarking == 1) {
            AppLog.logInfo("图片名称：" + this.user.remark + "    水印比例：" + ratio_water);
            mWaterMarkLayout.setVisibility(View.VISIBLE);
            mWaterMarkTextView.setText(mWaterMarkTextView.getContext().getString(R.string.watermark_txt, this.user.name));
            // Text size and margins scale with the aspect factor; a factor of 1 gives 10 dip text
            // with margins of 8 dp and 10 dp.
            mWaterMarkTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10*ratio_water);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (mWaterMarkTextView.getLayoutParams());
            layoutParams.bottomMargin = ConvertUtils.dp2px(8*ratio_water);
            layoutParams.rightMargin = ConvertUtils.dp2px(10*ratio_water);
            mWaterMarkTextView.setLayoutParams(layoutParams);
        } else {
            mWaterMarkLayout.setVisibility(View.GONE);
        }

        // The switch stays in the layout when hidden, so the space it takes does not change.
        if(data.hasTags) {
            mTagSwitchLayout.setVisibility(View.VISIBLE);
            if(data.hasGoods) {
                mTagImageView.setImageResource(R.mipmap.icon_goods);
            } else {
                mTagImageView.setImageResource(R.mipmap.icon_feed_card_tag);
            }
        } else {
            mTagSwitchLayout.setVisibility(View.INVISIBLE);
        }

        mTagSwitchLayout.setOnClickListener(v -> {
            if(null != tagSwitchListener) {
                tagSwitchListener.onClick(v);
            }
            // The flag is kept on the NotePhoto, so the state carries over when the same photo is
            // bound again.
            if(!data.showTag) {
                data.showTag = true;
                tagView.setVisibility(View.VISIBLE);
            } else {
                data.showTag = false;
                tagView.setVisibility(View.INVISIBLE);
            }
        });
    }
}
