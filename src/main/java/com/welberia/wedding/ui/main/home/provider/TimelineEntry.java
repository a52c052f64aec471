/*
 * Wraps a feed Post and fixes its layout type once, at construction, so a list adapter can pick
 * the matching item provider through getViewType. resolveType dispatches on the post type code to
 * a per-kind rule. Works and idea works get a three-picture layout only outside certain categories
 * and only when hasPortraitPics finds tall images. Articles split into normal and special by
 * category.
 */
package com.welberia.wedding.ui.main.home.provider;

import com.blankj.utilcode.util.StringUtils;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.IdeaWork;
import com.welberia.wedding.data.model.post.Post;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkCategory;
import com.welberia.wedding.util.wrapper.AppLog;

import java.util.List;

public class TimelineEntry {

    /**
     * Item providers return these codes from viewType() to claim entries, so the codes must stay
     * distinct.
     */
    public static final int WORK_BIG_COVER = 1;
    public static final int WORK_MULTI_PICS = 2;
    public static final int IDEA_WORK_TEXT = 10;
    public static final int IDEA_WORK_MULTI_PICS = 11;
    public static final int ARTICLE_SPECIAL = 20;
    public static final int ARTICLE_NORMAL = 21;

    public int viewType;
    public Post post;

    public TimelineEntry(Post post) {
        this.post = post;
        this.viewType = resolveType(post);
    }

    public int getViewType() {
        return viewType;
    }


    private int resolveType(Post post) {
        // Code 1 must be a Work, 2 an Article and 10 an IdeaWork, or the cast throws
        // ClassCastException; any other code is logged and yields 0, which matches none of the
        // constants above.
        switch (post.getPostType()) {
            case 1: {
                return resolveWorkType((Work) post);
            }
            case 2: {
                return resolveArticleType((Article) post);
            }
            case 10: {
                return resolveIdeaWorkType((IdeaWork) post);
            }
        }
        AppLog.logDebug("not support post_type[" + post.getPostType() + "].");
        return 0;
    }


    private int resolveWorkType(Work work) {
        WorkCategory category = work.getCategory();
        // Any category outside the three listed qualifies, but only with portrait pictures; for
        // example, an unlisted category with four 800x1200 pictures gives WORK_MULTI_PICS.
        boolean shouldMultiPics = !StringUtils.equals(category.getCategory(), "婚庆策划")
                && !StringUtils.equals(category.getCategory(), "摄影照片")
                && !StringUtils.equals(category.getCategory(), "婚品")
                && hasPortraitPics(work.getPics());
        return shouldMultiPics ? WORK_MULTI_PICS : WORK_BIG_COVER;
    }

    private int resolveIdeaWorkType(IdeaWork ideaWork) {
        WorkCategory category = ideaWork.getCategory();
        // Same rule as for works, with one fewer excluded category, falling back to the text
        // layout.
        boolean shouldMultiPics = !StringUtils.equals(category.getCategory(), "婚庆策划")
                && !StringUtils.equals(category.getCategory(), "婚品")
                && hasPortraitPics(ideaWork.getPics());
        return shouldMultiPics ? IDEA_WORK_MULTI_PICS : IDEA_WORK_TEXT;
    }

    private int resolveArticleType(Article article) {
        String category = article.getCategory();
        boolean isNormalItem = !StringUtils.equals(category, "真实婚礼")
                && !StringUtils.equals(category, "探店")
                && !StringUtils.equals(category, "盘点");
        return isNormalItem ? ARTICLE_NORMAL : ARTICLE_SPECIAL;
    }

    private boolean hasPortraitPics(List<PicInfo> pics) {
        // At least four pictures are needed, since a list of exactly three fails this check; only
        // the first three are then measured.
        int num = 3;
        if (pics == null || pics.size() <= num) {
            return false;
        }
        // check first three pics
        for (int i = 0; i < num; i++) {
            PicInfo pic = pics.get(i);
            // 高宽比小于 1.3 时不算竖图
            if ((float) pic.height / (float) pic.width < 1.3) {
                return false;
            }
        }
        return true;
    }
}
