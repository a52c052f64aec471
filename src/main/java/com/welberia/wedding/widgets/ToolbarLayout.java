/*
 * Inflates the toolbar layout into this RelativeLayout, binds its child views through ButterKnife,
 * and offers style methods that each switch the back, more and share backgrounds and the
 * visibility of the avatar, title and follow button for one kind of screen. Taps on seven child
 * views go to a single OnToolBarListener. styleState is the only state the style methods read:
 * setUserInfo sets it to 1, and setUserStyle moves it between 1 and 2. Because of that, a repeated
 * call to setUserStyle with the same alpha does nothing.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.user.NormalUser;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

/**
 * Toolbar 类
 */
public class ToolbarLayout extends RelativeLayout {
    /**
     * Each public view field is filled by ToolbarLayout_ViewBinding when initView calls
     * ButterKnife.bind, and it stays null until that call has run.
     */
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.ll_title_base)
    public LinearLayout llTitle;
    @BindView(R.id.iv_back)
    public ImageView mBack;
    @BindView(R.id.rl_base)
    public RelativeLayout mBase;
    @BindView(R.id.iv_icon_user)
    public ImageView mIvIcon;
    @BindView(R.id.iv_more)
    public ImageView mMore;
    @BindView(R.id.iv_share)
    public ImageView mShare;
    @BindView(R.id.rl_share)
    public RelativeLayout mShareBase;
    @BindView(R.id.head_tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.view)
    public View mTransView;


    @BindView(R.id.tv_follow)
    public TextView mTvFollow;
    @BindView(R.id.tv_small_title)
    public TextView mTvSmallTitle;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_point)
    public TextView tvPoint;
    @BindView(R.id.tv_search)
    public TextView tvSearch;

    /**
     * These are plain mutable int fields, not constants, and they hold the distinct values 1 to 5.
     */
    public int typeMain = 5;
    public int typeUser = 3;
    public int typeWhite = 2;
    public int typeNormal = 1;
    public int typeOther = 4;
    public boolean locked = false;
    /**
     * The initial value 0 lets the first setUserStyle call through whatever alpha is. setUserInfo
     * and setUserStyle(alpha false) write 1, and setUserStyle(alpha true) writes 2.
     */
    public int styleState = 0;//1、user纯透明2、user白色


    public String toolbarTypeKey = "TOOLBAR_TYPE";

    /**
     * Loads the image into mIvIcon but leaves its visibility as it is.
     */
    private void setmIvIcon(String avatar) {
        ImageLoaderHelper.loadLogo(getContext(), mIvIcon, avatar);
    }

    /**
     * Every constructor ends in initView, so the child views are bound whichever constructor
     * Android uses, including the two-argument one used for XML inflation.
     */
    public ToolbarLayout(Context context) {
        super(context);
        initView(context);
    }

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, the inflated layout becomes a child of this view. This
        // must come before ButterKnife.bind, which looks up the ids in this view's tree.
        LayoutInflater.from(context).inflate(R.layout.toolbar_post, this, true);
        // ButterKnife resolves ToolbarLayout_ViewBinding and fills every @BindView field. If any
        // id is absent from toolbar_post, the call throws.
        ButterKnife.bind(this);
    }

    /**
     * Shows share and removes the avatar and more button. The title is only made INVISIBLE, so it
     * keeps its space in the layout.
     */
    public void setShareStyle(boolean isWhite) {
        mIvIcon.setVisibility(GONE);
        mTvTitle.setVisibility(INVISIBLE);
        mShare.setVisibility(VISIBLE);
        mMore.setVisibility(GONE);
        mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
        mMore.setBackgroundResource(R.mipmap.ic_more_black_bg);
        mShare.setBackgroundResource(R.mipmap.ich_share_w_bg);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their positions. Share and follow
     * keep whatever state they had before.
     */
    public void setBackStyle(boolean isLight) {
        //顶部类型，true为黑色，false为白色
        mIvIcon.setVisibility(INVISIBLE);
        mTvTitle.setVisibility(INVISIBLE);
        mMore.setVisibility(INVISIBLE);
        if (isLight) {
            mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
        } else {
            mBack.setBackgroundResource(R.mipmap.icon_white_back);
        }
    }

    /**
     * true means the user is already followed, so the follow button is removed.
     */
    public void setFollowStatus(boolean followStatus) {
        if (followStatus) {
            mTvFollow.setVisibility(GONE);
        } else {
            mTvFollow.setVisibility(VISIBLE);
        }
    }

    public interface OnToolBarListener {
        void onShare(View v);

        void onMore(View v);

        void onSearch(View v);

        void onBack(View v);

        void onFollow(View v);

        void onIconClick(View v);

        void onTitleClick(View v);
    }

    /**
     * Every handler calls toolBarListener directly, so it must not be null or a tap will throw.
     * Calling this again replaces all seven handlers. Search taps come from the llSearch
     * container, not from ivSearch or tvSearch.
     */
    public void setToolBarClickListener(OnToolBarListener toolBarListener) {
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarListener.onBack(v);
            }
        });
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarListener.onMore(v);
            }
        });
        mTvFollow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarListener.onFollow(v);
            }
        });
        mIvIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarListener.onIconClick(v);
            }
        });
        mShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarListener.onShare(v);
            }
        });
        llSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarListener.onSearch(v);
            }
        });
        mTvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toolBarListener.onTitleClick(v);
            }
        });

    }

    /**
     * user must be non-null. The button shows whenever the id differs from the cached logged-in
     * id, and unlike setUserStyle, isFollowed is not checked here.
     */
    public void updateFollowVisibility(NormalUser user) {
        boolean shouldFollowed = WApplication.getInstance().getUserCache().getUserId() != user.id;
        if (shouldFollowed) {
            mTvFollow.setVisibility(VISIBLE);
        } else {
            mTvFollow.setVisibility(GONE);
        }
    }

    /**
     * Fills the avatar and title but keeps them INVISIBLE. Setting styleState to 1 means a later
     * setUserStyle(user, false) returns at once, and only setUserStyle(user, true) reveals them.
     */
    public void setUserInfo(User contractor) {
        styleState = 1;
        ImageLoaderHelper.loadLogo(getContext(), mIvIcon, contractor.logoUrl);
        mTvTitle.setText(contractor.name);
        mIvIcon.setVisibility(INVISIBLE);
        mTvTitle.setVisibility(INVISIBLE);
        mTvFollow.setVisibility(GONE);
        mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
        mShare.setBackgroundResource(R.mipmap.ich_share_w);
        mMore.setBackgroundResource(R.mipmap.ic_white_more_big);
    }

    //仅限于user使用
    public void setUserStyle(User user, boolean alpha) {
        // Example: with styleState 1, alpha false returns here. alpha true passes both checks,
        // sets the state to 2 and restyles; a further alpha true call then returns at the second
        // check.
        if (!alpha && styleState == 1) {
            return;
        }
        if (alpha && styleState == 2) {
            return;
        }
        if (alpha) {
            styleState = 2;
        } else {
            styleState = 1;
        }
        // With no user, only the back icon depends on alpha, and the follow button keeps its
        // current visibility.
        if (user == null) {
            mIvIcon.setVisibility(INVISIBLE);
            mTvTitle.setVisibility(INVISIBLE);
            mMore.setVisibility(VISIBLE);
            mShare.setVisibility(VISIBLE);
            if (alpha) {
                mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
            } else {
                mBack.setBackgroundResource(R.mipmap.icon_white_back);
            }
        } else {
            mMore.setVisibility(VISIBLE);
            mTvFollow.setVisibility(GONE);
            // The alpha state uses white icons and shows the avatar and title.
            if (alpha) {
                mBack.setBackgroundResource(R.mipmap.icon_white_back);
                mMore.setBackgroundResource(R.mipmap.ic_white_more_big);
                mShare.setBackgroundResource(R.mipmap.ich_share_w);
                mIvIcon.setVisibility(VISIBLE);
                mTvTitle.setVisibility(VISIBLE);
            } else {
                mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
                mMore.setBackgroundResource(R.mipmap.ic_more_black_bg);
                mShare.setBackgroundResource(R.mipmap.ich_share_w_bg);
                mIvIcon.setVisibility(INVISIBLE);
                mTvTitle.setVisibility(INVISIBLE);
            }
            // Example: ids 7 and 9, isFollowed false and alpha true give VISIBLE. When alpha is
            // false, the button stays GONE whatever the ids are.
            boolean shouldFollowed = WApplication.getInstance().getUserCache().getUserId() != user.id && !user.isFollowed;
            if (!alpha) {
                mTvFollow.setVisibility(GONE);
            } else {
                if (shouldFollowed) {
                    mTvFollow.setVisibility(VISIBLE);
                } else {
                    mTvFollow.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * isLight true hides the title and uses the dark back and share icons. false shows the title
     * with the white icons. In both cases the more button is removed.
     */
    public void setTitleStyle(boolean isLight) {
        mMore.setVisibility(GONE);
        if (isLight) {
            mTvTitle.setVisibility(INVISIBLE);
            mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
            mShare.setBackgroundResource(R.mipmap.ich_share_w_bg);
        } else {
            mTvTitle.setVisibility(VISIBLE);
            mBack.setBackgroundResource(R.mipmap.icon_white_back);
            mShare.setBackgroundResource(R.mipmap.ich_share_w);
        }
    }

    /**
     * Sets the text but keeps the title INVISIBLE. A later setTitleStyle(false) shows it.
     */
    public void setTitleText(String eventName) {
        mTvTitle.setVisibility(INVISIBLE);
        mIvIcon.setVisibility(GONE);
        mTvFollow.setVisibility(GONE);
        mTvTitle.setText(eventName);
        mMore.setVisibility(GONE);
        mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
        mMore.setBackgroundResource(R.mipmap.ic_more_black_bg);
        mShare.setBackgroundResource(R.mipmap.ich_share_w_bg);

    }

    //仅限于NormalUser
    public void setNormalUserStyle(NormalUser user, boolean isLight, boolean isMe) {
        // The more button is hidden for the user's own profile.
        if (isMe) {
            mMore.setVisibility(GONE);
        } else {
            mMore.setVisibility(VISIBLE);
        }
        // user.name is applied only in this branch, and the follow button shows unless isMe. The
        // else branch leaves the follow button's visibility unchanged.
        if (isLight) {
            mTvTitle.setText(user.name);
            mTvTitle.setVisibility(VISIBLE);
            mBack.setBackgroundResource(R.mipmap.icon_white_back);
            mMore.setBackgroundResource(R.mipmap.ic_white_more_big);
            mShare.setBackgroundResource(R.mipmap.ich_share_w);
            if (isMe) {
                mTvFollow.setVisibility(GONE);
            } else {
                mTvFollow.setVisibility(VISIBLE);
            }
        } else {
            mTvTitle.setVisibility(INVISIBLE);
            mBack.setBackgroundResource(R.mipmap.ic_arrow_back_bg);
            mMore.setBackgroundResource(R.mipmap.ic_more_black_bg);
            mShare.setBackgroundResource(R.mipmap.ich_share_w_bg);
        }
    }

    /**
     * Changes only the avatar and the back and share backgrounds, and leaves the title, more and
     * follow as they are.
     */
    public void setDefaultStyle() {
        mIvIcon.setVisibility(GONE);
        mBack.setBackgroundResource(R.mipmap.icon_white_back);
        mShare.setBackgroundResource(R.mipmap.ich_share_w);
    }


}
