/*
 * Hosts the splash screen. The transparent status bar theme is applied before super.onCreate, then
 * the layout is inflated. A SplashFragment is added to the content container only when none is
 * attached yet, so a recreated activity keeps the restored fragment.
 */
package com.welberia.wedding.ui.main;

import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.BaseActivity;

public class SplashActivity extends BaseActivity {
    public SplashFragment splashFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.TransParentStatusBarTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if((SplashFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // create the fragment
            SplashFragment fragment = new SplashFragment();
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
    }

}
