/*
 * Fills the work detail screen for a vendor's work. onCreate creates a VendorWorkDetailPresenter.
 * When showWork receives the work, it loads the cover, tints the collapsing toolbar from the
 * cover's colors, builds the list rows (a header, one row per picture, then a footer) and binds
 * the author header and bottom action bar. showRelations later syncs the like, pin and follow
 * state, and onActivityResult updates the comment count and comment row after another screen
 * returns. The shared state (work, workExtra, adapter, commentPosition and the view fields) is
 * inherited, and showWork must have stored a work before sharing, relations or activity results
 * read it.
 */
package com.welberia.wedding.ui.work.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.Comment;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailCommentEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailContentPicEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailFooterEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailHeaderEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailRecommendWorksEntity;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VendorWorkDetailFragment extends BaseWorkDetailFragment {

    /**
     * A result with this request code sets returnedFromLogin only when its result extra equals
     * success.
     */
    public static final int REQUEST_CODE_EDIT = 0;
    /**
     * Equals Activity.RESULT_OK; onActivityResult ignores every other result code.
     */
    public static final int RESULT_OK_CODE = -1;
    public static final int[] SUPPORTED_TYPES = new int[]{
            1, 2,
            10
    };

    /**
     * 构建分享参数
     */
    @Override
    public Map<String, String> buildShareMap() {
        // The web url and the mini program path carry the same id, content_type and appid values.
        // The cover url from getUrl(280) serves as both coverUrl and thumbUrl. An empty
        // description falls back to a fixed default text. The work, its user and its cover must
        // all be non-null.
        Map<String, String> params = new HashMap<>();
        String url = "http://m.sharehost.example/post/" + work.getId()
                + "?content_type=" + work.getContentType()
                + "&appid=" + 22;
        String title = work.user.name + "分享的作品 -- " + work.title;
        String coverUrl = work.cover.getUrl(280);
        String description = StringUtils.isEmpty(work.description) ? "来自示例App的婚礼案例" : work.description;
        params.put("id", String.valueOf(work.getId()));
        params.put("contentType", String.valueOf(work.getContentType()));
        params.put("url", url);
        params.put("title", title);
        params.put("description", description);
        params.put("coverUrl", coverUrl);
        params.put("thumbUrl", coverUrl);
        params.put("miniProgramPath", "pages/post/post?id=" + work.getId()
                + "&content_type=" + work.getContentType()
                + "&appid=" + 22);
        return params;
    }

    @Override
    public void showWork(Work work) {
        // A null work is only logged; dataLoaded, work and the list keep their previous state.
        if (work == null) {
            AppLog.logDebug("work is null!");
            return;
        }
        dataLoaded = true; // 拿到作品原始数据
        this.work = work;
        // 设置封面
        ImageLoaderHelper.loadFixedWidthPicWithListener(getContext(),
                ivCover, work.getCover(), new RequestListener<String, GlideBitmapDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideBitmapDrawable> target, boolean isFirstResource) {
                        // Returning false leaves a failed cover load to Glide's default handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideBitmapDrawable resource, String model,
                                                   Target<GlideBitmapDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The palette is computed synchronously from the loaded bitmap inside this
                        // callback.
                        Palette.Builder p = Palette.from(resource.getBitmap());
                        Palette generated = p.generate();
                        int color;
                        // Swatches are tried in a fixed order: muted, vibrant, dominant, dark
                        // muted, dark vibrant, light muted, then light vibrant. The first non-null
                        // one wins, so an image with no muted swatch but a vibrant one gets the
                        // vibrant color as the scrim.
                        Palette.Swatch swatch = generated.getMutedSwatch();
                        if (swatch == null) {
                            swatch = generated.getVibrantSwatch();
                        }
                        if (swatch == null) {
                            swatch = generated.getDominantSwatch();
                        }
                        if (swatch == null) {
                            swatch = generated.getDarkMutedSwatch();
                        }
                        if (swatch == null) {
                            swatch = generated.getDarkVibrantSwatch();
                        }
                        if (swatch == null) {
                            swatch = generated.getLightMutedSwatch();
                        }
                        if (swatch == null) {
                            swatch = generated.getLightVibrantSwatch();
                        }
                        if (null != swatch) {
                            color = swatch.getRgb();
                            collapsingLayout.setContentScrimColor(color);
                        } else {
                            // Only when every swatch is null is the scrim color left as it was and
                            // the layout's padding set to zero.
                            collapsingLayout.setPadding(0, 0, 0, 0);
                        }
                        // Returning false lets Glide still place the drawable into ivCover.
                        return false;
                    }
                });
        // Rows are appended in this order. For a work with 3 pictures, the header sits at 0, the
        // pictures at 1 to 3 and the footer at 4, provided the adapter was empty before addData.
        List entities = new ArrayList<>();
        entities.add(new WorkDetailHeaderEntity(work));
        for (PicInfo pic : work.pics) {
            entities.add(new WorkDetailContentPicEntity(work, pic));
        }
        entities.add(new WorkDetailFooterEntity(work));
        // The comment slot is the number of pictures plus 2, just after the footer; 3 pictures
        // give 5. onActivityResult inserts or redraws the comment row here.
        commentPosition = work.pics.size() + 1 + 1;
        bindWork(work);
        adapter.addData(entities);
    }

    @Override
    public void bindWork(Work work) {
        int currentUserId = WApplication.getInstance().getUserCache().getUserId();
        // isOwnWork is only ever set to true here, never back to false.
        if (work.user.id == currentUserId) {
            isOwnWork = true;
        }
        header.setUserInfo(work.user);
        // The style depends on whether the bar is fully collapsed (the offset's magnitude reaching
        // the total scroll range) and on titleShown. With titleShown false and a scroll range of
        // 300, an offset of -300 gives setUserStyle(user, true) and -100 gives (user, false). When
        // titleShown is true, null is passed instead of the user.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                if (titleShown) {
                    header.setUserStyle(null, true);
                } else {
                    header.setUserStyle(work.user, false);
                }
            } else {
                if (titleShown) {
                    header.setUserStyle(null, false);
                } else {
                    header.setUserStyle(work.user, true);
                }
            }
        });
        header.setToolBarClickListener(toolBarListener);
        PostStats stats = work.stats;
        // Counts are pushed only when positive, so a zero count leaves the bar's current value in
        // place; stats must be non-null.
        if (stats.getLikes() > 0) {
            bottomActionView.setLikeCount(stats.getLikes());
        }
        if (stats.getComments() > 0) {
            bottomActionView.setCommentCount(stats.getComments());
        }
        if (stats.getFavorites() > 0) {
            bottomActionView.setCollectCount(stats.getFavorites());
        }
        bottomActionView.setBottomActionListener(bottomActionListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handled cases read extras, so data must be non-null whenever the result is OK.
        if (resultCode == RESULT_OK_CODE) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT:
                    // Needs a non-null result extra; only the exact value success sets
                    // returnedFromLogin.
                    String result = data.getStringExtra("result");
                    if (result.equals("success")) {
                        this.returnedFromLogin = true;
                    }
                    break;
                case 1:
                    // 评论成功
                    Comment comment = data.getParcelableExtra("comment");
                    // The work's comment count rises by one and commentsTotal is copied from it so
                    // the two agree. workExtra must already be set.
                    work.stats.setComments(work.stats.getComments() + 1);
                    workExtra.commentsTotal = work.stats.getComments();
                    // The first comment adds a new comment row at commentPosition; a later comment
                    // goes first in the row's list and the row is redrawn.
                    if (workExtra.comments == null || workExtra.comments.size() == 0) {
                        workExtra.comments = new ArrayList<>();
                        workExtra.comments.add(comment);
                        WorkDetailCommentEntity entity = new WorkDetailCommentEntity(work, workExtra);
                        // Inserting at the comment slot moves any later rows down by one, and
                        // notifyItemInserted keeps the list in step with that change.
                        adapter.getData().add(commentPosition, entity);
                        adapter.notifyItemInserted(commentPosition);
                    } else {
                        workExtra.comments.add(0, comment);
                        adapter.notifyItemChanged(commentPosition);
                    }
                    // Runs in both branches, so the list always ends on the comment row.
                    recyclerView.scrollToPosition(commentPosition);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the presenter on each onCreate, using the WeddingApi from the RemoteRepository
        // instance.
        presenter = new VendorWorkDetailPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
    }

    @Override
    public void showRelations(PostRelations relations) {
        if (relations == null) {
            AppLog.logVerbose("get post relations is null");
            return;
        }

        // workExtra may not have arrived yet, so its like and pin flags are updated only when it
        // is present; the bottom bar is updated either way.
        if (workExtra != null) {
            workExtra.isLiked = relations.isLiked;
            workExtra.isPinned = relations.isPinned;
        }
        bottomActionView.setLikeStatus(relations.isLiked);
        bottomActionView.setCollectStatus(relations.isPinned);
        // Follow state changes only when it differs from the cached author. The row then redrawn
        // is the number of pictures plus 1, which is the footer from showWork; with 3 pictures
        // that is position 4.
        if (relations.isFollowed != work.user.isFollowed) {
            work.user.isFollowed = relations.isFollowed;
            header.setFollowStatus(relations.isFollowed);
            adapter.notifyItemChanged(work.pics.size() + 1);
        }
    }

    @Override
    public void onRecommendTitleClick(BaseQuickAdapter adapter, View view, int position) {
        WorkDetailRecommendWorksEntity entity = (WorkDetailRecommendWorksEntity) adapter.getItem(position);
        // The entity's own getPosition value chooses the action, not the adapter position. Only
        // value 1 opens the author's works list, titled with the author's name; any other value
        // does nothing.
        int itemType = entity.getPosition();
        switch (itemType) {
            case 1:
                // 其他案例的头部（提示点击）
                RouterHelper.navigateToUserWorks(getContext(),
                        work.user.id,
                        work.user.type, work.user.name + "的案例");
                break;
        }
    }
}
