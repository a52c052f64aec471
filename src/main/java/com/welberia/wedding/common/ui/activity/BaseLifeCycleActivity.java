/*
 * Base screen that binds views whenever content is set, injects routed arguments with ARouter, and
 * wires swipe-back through create, post-create and destroy. It reports resume and pause to
 * MobclickAgent, and on pause it stops any assigned shake detector and blanks the stored last-page
 * preference.
 */
package com.welberia.wedding.common.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.util.SharedPrefenceUtil;
import com.welberia.wedding.util.SwipeBackUtil;
import com.squareup.seismic.ShakeDetector;
import com.umeng.analytics.MobclickAgent;

public class BaseLifeCycleActivity extends BaseScreenShotActivity {
    public static final String USER_GUIDE_TAG = "user_guide_tag";

    public void replaceFragment(int frameRes, Fragment fragment, String tag) {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(frameRes, fragment, tag);
        // Allowing state loss lets a replace run after state is saved, though the change may be
        // lost on recreation.
        ft.commitAllowingStateLoss();
    }

    public ShakeDetector shakeDetector;
    public void setStatusBarColor() {
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary));
    }

    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * This override is empty, so a system back press, and onBack, which routes here, do nothing
     * unless a subclass overrides it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation means fields are ready as soon as any subclass sets its
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so routed fields are filled before a subclass's
        // onCreate continues.
        ARouter.getInstance().inject(this);
        //开通侧滑返回
        SwipeBackUtil.initSwipeBack(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackUtil.onPostCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SwipeBackUtil.onDestroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        SharedPrefenceUtil.putStringPref(this, SharedPrefenceUtil.LAST_PAGE_KEY, "");

    }



}
