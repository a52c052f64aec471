/*
 * Binds a photo note card in a multi-type list: author header, photo carousel with a page counter,
 * description that can be collapsed, and share, like, comment and favorite counts. convert calls
 * the four steps in turn on each bind, and a recycled holder can carry a previous note's state.
 * The card's height follows the first photo's aspect ratio within fixed limits, and the chosen
 * carousel page is saved on the note so it is restored on rebind.
 */
package com.welberia.wedding.ui.note.provider;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.note.Note;
import com.welberia.wedding.data.model.note.NotePhoto;
import com.welberia.wedding.data.model.note.PhotoNote;
import com.welberia.wedding.util.PhotoUtils;
import com.welberia.wedding.widgets.FeedUserInfoView;
import com.welberia.wedding.widgets.textview.MoreAtUserTextView;

//图片笔记
public class PhotoNoteItemProvider extends BaseItemProvider<Note, BaseViewHolder> {
    /**
     * Holds the ratio of the last bound card; it is shared by all cards this provider binds.
     */
    public float ratio = 1.0f;
    public View.OnClickListener clickListener;
    public PhotoNoteItemProvider(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int viewType() {
        // Notes whose item type is 1 are routed to this provider.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.card_note_photo;
    }

    @Override
    public void convert(BaseViewHolder helper, Note data, int position) {
        // Only PhotoNote instances can reach here; any other Note type fails on this cast.
        PhotoNote note = (PhotoNote) data;
        convertUser(helper, note);
        convertPhotos(helper, note);
        convertDescription(helper, note);
        convertStats(helper, note);
    }

    private void convertUser(BaseViewHolder helper, PhotoNote note) {
        FeedUserInfoView userInfoView = helper.getView(R.id.user_view);
        userInfoView.bindUser(note.user, true);
        userInfoView.setShowExtra(false);
        // Taps are passed to the adapter's child click handling.
        helper.addOnClickListener(R.id.user_view);
    }

    private void convertPhotos(BaseViewHolder helper, PhotoNote note) {
        if (note.photos == null || note.photos.size() == 0) {
            helper.setGone(R.id.rlPic, false);
        } else {
            helper.setVisible(R.id.rlPic, true);
            if(note.photos.size() > 1) {
                helper.setVisible(R.id.tv_page, true);
                // Example: three photos with saved position 1 show "2 / 3".
                helper.setText(R.id.tv_page, note.getPositionInPhotos() + 1 + " / " + note.photos.size());
            } else {
                helper.setGone(R.id.tv_page, false);
                helper.setText(R.id.tv_page, "");
            }
            NotePhoto photo = note.photos.get(0);
            float width = PhotoUtils.getFitWidth(photo, 750);
            float height = PhotoUtils.getFitHeight(photo, 750);
            ratio = width / height;
            // Ratios at or beyond 2:1 or 1:2 fall back to square. Example: 750 x 500 gives 1.5, a
            // 720 px high card on a 1080 px screen; 1500 x 500 gives 3.0, which becomes 1.0 and a
            // 1080 px high card.
            if (ratio >= 2.0f || ratio <= 0.5f) {
                ratio = 1.0f;
            }
            // A final copy, so holders created later use this card's ratio and not the shared
            // field's value at that time.
            final float pageRatio = ratio;
            RelativeLayout rlPic = helper.getView(R.id.rlPic);
            ViewGroup.LayoutParams lp = rlPic.getLayoutParams();
            lp.height = (int) (WApplication.screenWidth / ratio);
            rlPic.setLayoutParams(lp);
            ConvenientBanner bannerPhotos = helper.getView(R.id.bannerPhotos);
            bannerPhotos.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    // Pages get no child or tag-switch listeners; clickListener becomes the
                    // long-gap tap listener.
                    return new NotePicViewHolder(null, null, clickListener, note, pageRatio);
                }
            }, note.photos);
            bannerPhotos.setCanLoop(false);
            bannerPhotos.setcurrentitem(note.getPositionInPhotos());
            //清空之前注册的监听器
            bannerPhotos.setOnPageChangeListener((ViewPager.OnPageChangeListener) null);
            if(note.photos.size() > 1) {
                bannerPhotos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (note.photos.size() > 1) {
                            helper.setText(R.id.tv_page, position + 1 + " / " + note.photos.size());
                            // Saving the position lets a rebind reopen the same page.
                            note.setPositionInPhotos(position);
                            helper.setTag(R.id.rlPic, position);
                        }
                    }
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    private void convertDescription(BaseViewHolder helper, Note note) {
        if (TextUtils.isEmpty(note.description)) {
            helper.setGone(R.id.tv_photo_describe, false);
            helper.setGone(R.id.tvReadMore,false);
            // With no text, the description counts as fully shown.
            note.isShowAllText = true;
        } else {
            MoreAtUserTextView tvPhotoDsc = helper.getView(R.id.tv_photo_describe);
            // Read more appears only while the text is cut short, and the collapsed state is saved
            // on the note.
            tvPhotoDsc.setMaxLinesCallback((textView, isCollapsed) -> {
                helper.setVisible(R.id.tv_photo_describe, true);
                if (isCollapsed){
                    helper.setVisible(R.id.tvReadMore,true);
                }else {
                    helper.setGone(R.id.tvReadMore,false);
                }
                note.isCollaps = isCollapsed;
            });
            if(note.isShowAllText) {
                tvPhotoDsc.setAtUserText(note.description, note.mentionList);
            } else {
                // Limited to 6 lines until the note is marked as fully shown.
                tvPhotoDsc.setAtUserText(note.description, note.mentionList, 6);
            }
            helper.setVisible(R.id.tv_photo_describe,true);
        }
    }

    private void convertStats(BaseViewHolder helper, PhotoNote note) {
        if(note.stats != null) {
            int shares = note.stats.shares;
            String shareStr = "";
            // Zero or negative counts show empty text, not a number.
            if(shares > 0) {
                shareStr = String.valueOf(shares);
            }
            helper.setText(R.id.tvShare, shareStr);

            int likes = note.stats.likes;
            String likeStr = "";
            if(likes > 0) {
                likeStr = String.valueOf(likes);
            }
            helper.setText(R.id.tvLike, likeStr);

            int comments = note.stats.comments;
            String commentStr = "";
            if(comments > 0) {
                commentStr = String.valueOf(comments);
            }
            helper.setText(R.id.tvComment, commentStr);

            int favorites = note.stats.favorites;
            String favoriteStr = "";
            if(favorites > 0) {
                favoriteStr = String.valueOf(favorites);
            }
            helper.setText(R.id.tvFavorite, favoriteStr);
        } else {
            // With no stats, all four counts are blank.
            helper.setText(R.id.tvShare, "");
            helper.setText(R.id.tvLike, "");
            helper.setText(R.id.tvComment, "");
            helper.setText(R.id.tvFavorite, "");
        }
        // The like view shows whether the user liked the note.
        helper.getView(R.id.tvLike).setSelected(note.isLiked);
        helper.addOnClickListener(R.id.tvShare);
        helper.addOnClickListener(R.id.tvLike);
        helper.addOnClickListener(R.id.tvComment);
        helper.addOnClickListener(R.id.tvFavorite);
    }
}
