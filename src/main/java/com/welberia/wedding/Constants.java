package com.welberia.wedding;

import android.os.Environment;

import com.welberia.wedding.common.AppConfig;

import java.io.File;

/**
 * Where pictures the app saves and crops go on external storage.
 */
public class Constants {

    public static final String IMAGE_SAVE_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + AppConfig.IMAGES_DIR;

    public static final String CROP_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + AppConfig.HLH_DIR + File.separator + "crop";
}
