/*
 * Login screen that signs the user in through WeChat, QQ or Weibo, or lets them go on with a trial
 * account. A tap sets the loading tip and starts third-party authorization. Each SDK success posts
 * a login event on EventBus, which this activity receives on the main thread while it is started
 * and passes to the presenter. The result comes back through the LoginView methods loginSuccess or
 * loginFail. Success saves the user fields in SPUtils, sets the push alias, posts a sticky
 * LoginEvent and finishes. A token already saved at creation takes the same finishing path at
 * once.
 */
package today.tophub.app.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.nornenix.fastdevelop.basemodule.base.ui.BaseMvpActivity;
import com.nornenix.fastdevelop.basemodule.base.view.webview.BaseWebViewActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.UMShareAPI;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import today.tophub.app.R;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.bean.UserBean;
import today.tophub.app.login.event.QQLoginEvent;
import today.tophub.app.login.event.WeiBoLoginEvent;
import today.tophub.app.login.event.WxLoginEvent;
import today.tophub.app.main.event.LoginEvent;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.utils.auth.Auth;
import today.tophub.app.utils.auth.AuthCallback;
import today.tophub.app.utils.auth.UserInfoForThird;

/**
 * 登录页面
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView {
    private ImageView ivWeChat, ivQQ, ivWeiBo;
    /**
     * The one loading dialog that showLoading and hideLoading manage; it stays null until the
     * first showLoading, which is why hideLoading checks for null.
     */
    private QMUITipDialog tipDialog;
    /**
     * Words for the next loading dialog. Click sets them for each platform before login starts;
     * the trial path never sets them, so they stay empty there.
     */
    private String tip = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // A non-empty saved token means a session already exists, so the screen closes at once.
        // The return skips status-bar and view setup, which leaves the image fields null.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.TOKEN))){
            startMainActivity();
            return;
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        ivWeChat = findViewById(R.id.iv_wechat);
        ivQQ = findViewById(R.id.iv_qq);
        ivWeiBo = findViewById(R.id.iv_weibo);
    }
    /**
     * Gets taps from the five views that LoginActivity_ViewBinding wires through debouncing
     * listeners; an id outside these cases does nothing.
     */
    @OnClick({R.id.tv_read_protocol, R.id.iv_wechat, R.id.iv_qq, R.id.iv_weibo, R.id.tv_try})
    public void Click(View view){
        switch (view.getId()){
            case R.id.iv_wechat:
                // The tip must be set before loginWx, because loginWx calls showLoading at once
                // and that reads this field.
                tip = getString(R.string.str_wechat_login_ing);
                loginWx();
                break;
            case R.id.tv_read_protocol:
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("url", WebUrl.URL_PRIVACY_PROTOCOL);
                intent.putExtra("title", getString(R.string.str_private_protocol));
                startActivity(intent);
                break;
            case R.id.iv_qq:
                tip = getString(R.string.str_qq_login_ing);
                loginByQQ();
                break;
            case R.id.iv_weibo:
                tip = getString(R.string.str_weibo_login_ing);
                loginByWeiBo();
                break;
            case R.id.tv_try:
                // Trial mode saves only the account type and no token, so the token check in
                // onCreate will still show this screen on a later launch.
                SPUtils.getInstance().put(Constant.ATYPE, Constant.LOGIN_TYPE_TRIAL_ACCOUNT);
                startMainActivity();
                break;
        }
    }

    /**
     * QQ success does not call the presenter. It posts a QQLoginEvent with the token and openid
     * read from the platform's saved data, and the subscriber below checks both before sending
     * them on.
     */
    private void loginByQQ(){
        final Platform platform = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setActivity(this);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                String access_token = platform.getDb().getToken();//获取token
                String openid=platform.getDb().getUserId();//获取openId
                // A plain EventBus post reaches only subscribers registered at that moment, so it
                // arrives here only between onStart and onStop.
                EventBus.getDefault().post(new QQLoginEvent(access_token,openid));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // An authorization error is printed and told in a toast; nothing is sent.
                throwable.printStackTrace();
                ToastUtils.showShort("QQ登录失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // Cancel only shows a toast; the QQ path opens no dialog before authorize, so
                // there is nothing to hide.
                ToastUtils.showShort("取消QQ登录");
            }
        });
        platform.authorize();
    }
    /**
     * Same flow as loginByQQ: on success the token and Weibo uid from the platform's saved data go
     * out as a WeiBoLoginEvent.
     */
    private void loginByWeiBo(){
        final Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        ShareSDK.setActivity(this);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                String access_token = platform.getDb().getToken();//获取token
                String uid=platform.getDb().getUserId();//获取 uid
                EventBus.getDefault().post(new WeiBoLoginEvent(access_token,uid));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showShort("微博登录失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.showShort("取消微博登录");
            }
        });
        platform.authorize();
    }
    /**
     * 微信登录
     */
    private void loginWx() {
        // The dialog opens before the package check, so the branch for a missing package must
        // close it again.
        showLoading();
        if (isWeChatAvailable(this)) {
            Auth auth = Auth.withWX(this);

            // Only the WeChat path shows the loading dialog here; QQ and Weibo show it later, when
            // the presenter starts the server request with the tip set in Click.
            auth.setAction(Auth.LOGIN)
                    .build(authCallback);
        } else {
            hideLoading();
            showToast("请安装微信后再试，谢谢！");
        }
    }
    @Override
    public void showLoading() {
        // A new dialog replaces the field on each call, so the one still up is closed first.
        if (tipDialog != null) {
            tipDialog.cancel();
        }
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create();
        tipDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if(tipDialog!=null){
            tipDialog.cancel();
        }
    }
    /**
     * Goes through every installed package in order and returns true at the first exact match with
     * the package name compared. A null or empty list, or no match, gives false.
     */
    public static boolean isWeChatAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * TextUtils.isEmpty counts null as empty, so a missing code and a blank code both go to
     * loginFail. Main-thread delivery lets loginFail show a toast and close the dialog safely.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxLoginEvent event) {
        if(!TextUtils.isEmpty(event.getCode())){
            mvpPresenter.loginWeixin(event.getCode());
        }else{
            loginFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QQLoginEvent event) {
        // Both values must be non-empty. A token with an empty openid, for example, still counts
        // as failure.
        if(!TextUtils.isEmpty(event.getAccess_token())&&!TextUtils.isEmpty(event.getOpenid())){
            mvpPresenter.loginQQ(event.getAccess_token(),event.getOpenid());
        }else{
            loginFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WeiBoLoginEvent event) {
        if(!TextUtils.isEmpty(event.getAccess_token())&&!TextUtils.isEmpty(event.getUid())){
            mvpPresenter.loginWeiBo(event.getAccess_token(),event.getUid());
        }else{
            loginFail();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Register in onStart and unregister in onStop, as a pair. Registering twice without
        // unregistering would make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // A null user counts as failure, so no partial login state is saved.
        if(userBean==null){
            loginFail();
        }else{
            SPUtils.getInstance().put(Constant.ATYPE, userBean.getAtype());
            SPUtils.getInstance().put(Constant.AVATAR, userBean.getAvatar());
            // The token saved here is what onCreate checks, so a later launch skips this screen.
            SPUtils.getInstance().put(Constant.TOKEN, userBean.getToken());
            SPUtils.getInstance().put(Constant.UID, userBean.getUid());
            SPUtils.getInstance().put(Constant.USERNAME, userBean.getUsername());
            // The push alias is set to the user id just returned.
            MiPushClient.setAlias(this, userBean.getUid(), null);
            startMainActivity();
        }
    }
    private void startMainActivity(){
        // A sticky post is kept by EventBus, so a subscriber that registers after this activity
        // has finished still gets the LoginEvent. hideLoading copes with the early call from
        // onCreate, when no dialog exists yet.
        EventBus.getDefault().postSticky(new LoginEvent());
        hideLoading();
        finish();
    }
    @Override
    public void loginFail(String msg) {
        ToastUtils.showShort(msg);
        hideLoading();
    }

    @Override
    public void loginFail() {
        ToastUtils.showShort(getString(R.string.str_login_error));
        hideLoading();
    }

    /**
     * Gets the WeChat result started in loginWx. Only onSuccessForLogin, onCancel and onFailed add
     * anything beyond the base call.
     */
    private AuthCallback authCallback = new AuthCallback() {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccessForPay(String appID, String tradeNo) {
            super.onSuccessForPay(appID, tradeNo);
        }

        @Override
        public void onSuccessForShare() {
            super.onSuccessForShare();
        }

        @Override
        public void onSuccessForLogin(UserInfoForThird userInfo) {
            super.onSuccessForLogin(userInfo);
            // fromId is mapped to a type first: "3" becomes 2, and only type 2 posts its code as a
            // WxLoginEvent. An unknown fromId keeps -1, which no case handles.
            int type = -1;
            switch (userInfo.fromId) {
                case "1":
                    type = 0;
                    break;
                case "2":
                    type = 1;
                    break;
                case "3":
                    type = 2;
                    break;

            }
            switch (type) {
                case 0:

                    break;
                case 1:

                    break;
                case 2:
                    EventBus.getDefault().post(new WxLoginEvent(userInfo.code));
                    break;
            }
        }

        @Override
        public void onSuccessForRouse(String appID, String panels) {
            super.onSuccessForRouse(appID, panels);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            ToastUtils.showShort("取消微信登录");
            // Cancel and failure both close the dialog that loginWx opened, since no login event
            // follows them.
            LoginActivity.this.hideLoading();
        }

        @Override
        public void onFailed(String errCode, String message) {
            super.onFailed(errCode, message);
            ToastUtils.showShort(message);
            LoginActivity.this.hideLoading();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results also go to the Umeng share API after the base handling, so its SDK sees
        // the results of screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
