package com.welberia.wedding.common.ui.activity;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base whose behaviour comes from AppCompatActivity, plus the page's name, which a screen may
 * override (null when it does not).
 */
public class BaseScreenShotActivity extends AppCompatActivity {

    @Nullable
    public String getPageTitle() {
        return null;
    }
}
