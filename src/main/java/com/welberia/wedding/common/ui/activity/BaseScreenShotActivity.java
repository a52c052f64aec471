package com.welberia.wedding.common.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty base; all its behaviour comes from AppCompatActivity.
 */
public class BaseScreenShotActivity extends AppCompatActivity {
}
