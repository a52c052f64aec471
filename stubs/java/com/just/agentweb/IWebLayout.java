/*
 * Stand-in for AgentWeb's IWebLayout (com.just.agentweb), written from this project's callers:
 * no registry serves AgentWeb.
 * Gives a web page container: the layout to show and the WebView inside it.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
