/*
 * Immutable description of one page: its title, tag, fragment class and fragment arguments, as
 * built by ViewPageFragmentAdapter.addPage.
 */
package com.welberia.wedding.widgets.adapter;

import android.os.Bundle;

public final class ViewPageInfo {

    public final String title;
    public final String tag;
    public final Class<?> fragmentClass;
    public final Bundle args;

    public ViewPageInfo(String title, String tag, Class<?> fragmentClass, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
