/*
 * Screen that shows a title bar and a BaseWebView, taking its title and address from the "title"
 * and "url" intent extras; the left title button closes it, and the back key first walks back
 * through the page history.
 */
package com.nornenix.fastdevelop.basemodule.base.view.webview;

import android.os.Bundle;

import com.nornenix.fastdevelop.basemodule.R;
import com.nornenix.fastdevelop.basemodule.base.ui.BaseButterKnifeActivity;
import com.nornenix.fastdevelop.basemodule.base.view.TitleLayout;

/**
 * 网页：标题为 title，加载 url
 */
public class BaseWebViewActivity extends BaseButterKnifeActivity {
    protected TitleLayout mTitleLayout;
    protected BaseWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's setContentView also runs a ButterKnife bind here, although these views
        // are looked up directly.
        setContentView(R.layout.base_activity_web_view);
        mTitleLayout = findViewById(R.id.title_layout);
        mWebView = findViewById(R.id.web_view);
        mTitleLayout.setTitleText(getIntent().getStringExtra("title"));
        mTitleLayout.setOnLeftImageClickListener(v -> finish());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the web view here releases its resources when the screen closes.
        mWebView.destroy();
        super.onDestroy();
    }
}
