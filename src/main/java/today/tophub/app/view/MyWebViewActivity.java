package today.tophub.app.view;

import android.os.Bundle;

import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebViewActivity;
import com.nornenix.fastdevelop.custombasemodule.view.ShareDialog;

import today.tophub.app.R;

/**
 * 文章网页：标题为 title，加载 url；hasRightMore 时标题栏右侧显示“更多”按钮，点击打开分享弹窗
 */
public class MyWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("hasRightMore", false)) {
            mTitleLayout.setRightImage(R.drawable.ic_more);
            mTitleLayout.setOnRightImageClickListener(v -> new ShareDialog(this, R.style.ShareDialog, mWebView).show());
        }
    }
}
