/*
 * Hosts a post's comment list in a fragment and keeps the title and soft keyboard in step with it.
 * The router injects postId, postType, commentId, fromType and isShowInput from the launching
 * intent, and onCreate copies them into the fragment's arguments under the KEY_ constants. The
 * fragment reports count changes through onCommentCountChanged, which rewrites the title. Touches
 * outside the focused text field hide the keyboard, and the back icon or the shade view closes the
 * screen.
 */
package com.welberia.wedding.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.activity.BaseLifeCycleActivity;
import com.welberia.wedding.util.InputMethodUtil;
import com.welberia.wedding.util.SwipeBackUtil;

@Route(path = "/comment/publish")
public class PublicCommentActivity extends BaseLifeCycleActivity implements PublicCommentFragment.OnCommentCountChangeListener {
    /**
     * These strings are both the fragment argument keys and the same names the injector uses as
     * intent extras, so the two must stay matched.
     */
    public static final String KEY_POST_ID = "postId";
    public static final String KEY_POST_TYPE = "postType";
    public static final String KEY_COMMENT_ID = "commentId";
    public static final String KEY_FROM_TYPE = "fromType";
    public static final String KEY_IS_SHOW_INPUT = "isShowInput";
    @BindView(R.id.vh_tv_title)
    public TextView vhTvTitle;
    @Autowired
    public int postId;
    @Autowired
    public int postType;
    @Autowired
    public int commentId;
    @Autowired
    public String fromType = "12";
    @Autowired
    public boolean isShowInput = false;

    public PublicCommentFragment fragment;


    @Override
    public void onCommentCountChanged(int commentSize) {
        // The count is put in front of a fixed suffix, e.g. 5 shows as "5条评论 " with its trailing
        // space.
        vhTvTitle.setText(commentSize + "条评论 ");
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN runs the outside check, so the keyboard is hidden at most once per
        // gesture, judged by the focus held before the event is dispatched. Other actions go
        // straight to the window and fall back to onTouchEvent when nothing consumes them.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, ev)) {
                InputMethodUtil.hideSoftInput(PublicCommentActivity.this);
            }
            return super.dispatchTouchEvent(ev);
        } else {
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    /**
     * 判断输入框外部点击
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return event.getX() <= left || event.getX() >= right
                    || event.getY() <= top || event.getY() >= bottom;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @OnClick({R.id.vh_iv_back, R.id.v_shade})
    public void onBackClick(View view) {
        InputMethodUtil.hideSoftInput(PublicCommentActivity.this);
        super.finish();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_comment);
        SwipeBackUtil.setSwipeBackEnabled(this, false);

        // Must run before the bundle is built, or the arguments would carry the fields' initial
        // values instead of the intent's.
        ARouter.getInstance().inject(this);

        vhTvTitle.setText("评论");
        fragment = (PublicCommentFragment) getSupportFragmentManager().findFragmentByTag(PublicCommentFragment.class.getSimpleName());
        if (fragment != null) {
            return;
        }
        fragment = new PublicCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_POST_ID, postId);
        bundle.putInt(KEY_POST_TYPE, postType);
        bundle.putInt(KEY_COMMENT_ID, commentId);
        bundle.putString(KEY_FROM_TYPE, fromType);
        bundle.putBoolean(KEY_IS_SHOW_INPUT, isShowInput);

        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment, PublicCommentFragment.class.getSimpleName()).commitAllowingStateLoss();
    }
}
