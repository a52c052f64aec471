/*
 * Hosts a web page inside a screen. onCreate binds the toolbar views, reads the URL, builds the
 * WebLayout and wires its WebView, and loads getWebUrl() only as its last step. onBackPressed and
 * onDestroy use the same webLayout, so both expect onCreate to have completed.
 */
package com.welberia.wedding.common.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.WebLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the page at getWebUrl() in the WebView of a WebLayout put into the container. mUrl is the
 * "mUrl" extra the router passes. Back goes back in the page history, then closes; the title
 * follows the page's title.
 */
public class BaseWebActivity extends BaseActivity {

    @BindView(R.id.container)
    public LinearLayout mLinearLayout;
    @BindView(R.id.ivBack)
    public ImageView mBackImageView;
    @BindView(R.id.view_line)
    public View mLineView;
    @BindView(R.id.ivFinish)
    public ImageView mFinishImageView;
    @BindView(R.id.toolbar_title)
    public TextView mTitleTextView;
    @BindView(R.id.iv_more)
    public ImageView mMoreImageView;

    public String mUrl;
    public WebLayout webLayout;

    /**
     * Subclasses can override this to load another address. It is called at the end of onCreate,
     * after mUrl has been read.
     */
    public String getWebUrl() {
        return mUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Binding has to come before any use of the @BindView fields. mUrl is null when the intent
        // carries no such extra.
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("mUrl");

        webLayout = new WebLayout(this);
        mLinearLayout.addView(webLayout.getLayout(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        WebView webView = webLayout.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each title the page reports replaces the toolbar text, so the toolbar shows the
                // latest one.
                mTitleTextView.setText(title);
            }
        });

        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The close button ends the screen at once and does not step back through the page history
        // as the back button does.
        mFinishImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.loadUrl(getWebUrl());
    }

    @Override
    public void onBackPressed() {
        WebView webView = webLayout.getWebView();
        // Pages are popped one at a time; only when the history is empty does the activity's
        // normal back handling close the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown and must not be used
        // afterwards.
        webLayout.getWebView().destroy();
        super.onDestroy();
    }
}
