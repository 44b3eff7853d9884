/*
 * WebView for XML layouts that turns on JavaScript and DOM storage and installs a plain
 * WebViewClient, so navigations stay inside this view instead of being handed to another app.
 */
package com.nornenix.fastdevelop.basemodule.base.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 基础 WebView：开启 JavaScript，链接在本页内打开
 */
public class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
