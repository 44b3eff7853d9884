/*
 * Adds up to two title-bar actions to the base web page screen, chosen by intent extras: a share
 * dialog over the current web view, and bookmarking the item on the server. Both can be shown at
 * once.
 */
package today.tophub.app.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebViewActivity;
import com.nornenix.fastdevelop.custombasemodule.view.ShareDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import today.tophub.app.R;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.utils.WebUrl;

/**
 * 文章网页：标题为 title，加载 url；hasRightMore 时标题栏右侧显示“更多”按钮，点击打开分享弹窗；
 * 带 itemId 时右侧显示“收藏”
 */
public class MyWebViewActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("hasRightMore", false)) {
            mTitleLayout.setRightImage(R.drawable.ic_more);
            mTitleLayout.setOnRightImageClickListener(v -> new ShareDialog(this, R.style.ShareDialog, mWebView).show());
        }
        String itemId = getIntent().getStringExtra("itemId");
        if (!TextUtils.isEmpty(itemId)) {
            mTitleLayout.setRightText(getString(R.string.str_collect));
            mTitleLayout.setOnRightTextClickListener(v -> collect(itemId));
        }
    }

    /**
     * 收藏这篇文章；未登录时先去登录
     */
    private void collect(String itemId) {
        // A missing or empty token counts as signed out: nothing is sent, the login screen opens,
        // and the user taps again after signing in.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // The request runs on an IO thread and its result is shown on the main thread. An error
        // flag shows the server's message, a success shows the success text, and a failed request
        // shows a generic retry text.
        WebUrl.apiStoresTophub.bookmark(itemId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> ToastUtils.showShort(bean.isError() ? bean.getMsg() : getString(R.string.str_collect_succeed)),
                        e -> ToastUtils.showShort(R.string.str_op_error_retry));
    }
}
