/*
 * Implements AgentWeb's IWebLayout so the library receives a WebView wrapped in a
 * SmartRefreshLayout, both taken from view_weblayout. Both views are looked up once in the
 * constructor and returned unchanged.
 */
package com.welberia.wedding.widgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.welberia.wedding.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebLayout implements IWebLayout {
    public final SmartRefreshLayout refreshLayout;
    public final WebView webView;

    public WebLayout(Activity activity) {
        // Inflated with no parent, so the refresh layout is unattached until AgentWeb places it.
        View view = activity.getLayoutInflater().inflate(R.layout.view_weblayout, null);
        refreshLayout = view.findViewById(R.id.smarkLayout);
        // Searching inside refreshLayout requires the WebView to be one of its descendants.
        webView = refreshLayout.findViewById(R.id.webView);
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return refreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }


}
