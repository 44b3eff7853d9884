package today.tophub.app.view;

import android.os.Bundle;

import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebViewActivity;

import today.tophub.app.R;

/**
 * 文章网页：标题为 title，加载 url；hasRightMore 时标题栏右侧显示“更多”按钮
 */
public class MyWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("hasRightMore", false)) {
            mTitleLayout.setRightImage(R.drawable.ic_more);
        }
    }
}
