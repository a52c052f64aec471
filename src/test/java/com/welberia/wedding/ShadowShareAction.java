package com.welberia.wedding;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Keeps the page that the app hands to the share service, for the tests to read. */
@Implements(ShareAction.class)
public class ShadowShareAction {

    public static UMWeb shared;

    @RealObject
    private ShareAction real;

    @Implementation
    protected void share() {
        shared = real.web;
    }
}
