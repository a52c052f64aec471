package com.welberia.wedding.core.ui;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * A popup window that may lay itself out over the status bar as well, so a full-screen popup
 * really covers the whole screen; the content pads itself below the status bar.
 */
public class AdaptionStatusBarPopupWindow extends PopupWindow {

    public AdaptionStatusBarPopupWindow(Context context) {
        super(context);
        setClippingEnabled(false);
    }
}
