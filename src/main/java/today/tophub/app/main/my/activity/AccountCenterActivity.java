/*
 * Shows which WeChat, QQ and Weibo accounts are linked to the signed-in user, and lets the user
 * link, unlink, sign out or delete the account. onCreate fills the login-type row from preferences
 * and then asks the presenter for the profile. loadData sets the three bound flags and their
 * labels, and each row click reads its flag. A bound row confirms, records the platform in
 * unbindPlatform and calls the presenter's unbind; an unbound row starts that platform's
 * authorization, and its callback hands the code or token to the presenter. The presenter reports
 * back through the AccountView methods, which update labels and flags, while sign-out and deletion
 * call the API directly and finish in clearSPAndGoToLogin.
 */
package today.tophub.app.main.my.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnViewClickListener;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;

import today.tophub.app.R;
import today.tophub.app.base.BaseBean;
import today.tophub.app.base.BaseSwipeBackMvpActivity;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.event.LogoutEvent;
import today.tophub.app.main.my.account.AccountPresenter;
import today.tophub.app.main.my.account.AccountView;
import today.tophub.app.main.my.bean.AccountCenterBean;
import today.tophub.app.main.my.bean.BindQQBean;
import today.tophub.app.main.my.bean.BindWeChatBean;
import today.tophub.app.main.my.bean.BindWeiBoBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.utils.auth.Auth;
import today.tophub.app.utils.auth.AuthCallback;
import today.tophub.app.utils.auth.UserInfoForThird;

/**
 * 账号中心
 */
public class AccountCenterActivity extends BaseSwipeBackMvpActivity<AccountView, AccountPresenter> implements AccountView {
    /**
     * 显示用户类型
     */
    TextView tvUserTypeTip;
    /**
     * 微信用户名
     */
    TextView tvWechatName;
    /**
     * QQ用户名
     */
    TextView tvQQName;
    /**
     * 微博用户名
     */
    TextView tvWeiboName;
    /**
     * 滑动返回
     */
    private SwipeBackLayout mSwipeBackLayout;

    /**
     * 是否绑定了微信
     */
    private boolean isBindWeChat = false;
    /**
     * 是否绑定了QQ
     */
    private boolean isBindQQ = false;
    /**
     * 是否绑定了微博
     */
    private boolean isBindWeiBo = false;
    /**
     * 要解绑的平台
     */
    private String unbindPlatform = "";

    /**
     * The theme is applied before setContentView so the layout inflates with it. Light status bar
     * mode is used only for R.style.TwoTheme; every other theme gets dark mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.my_activity_account_center);
        QMUIStatusBarHelper.translucent(this);
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }

        // 获取滑动侧滑相关属性
        mSwipeBackLayout = getSwipeBackLayout();
        // 设置可滑动返回的边缘
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        // 获取用户名和登录类型
        String userName = SPUtils.getInstance().getString(Constant.USERNAME);
        // Only the row that matches the stored login type gets the user name and the tip text. If
        // aType matches none of the three types, nothing is written here and the rows keep their
        // layout text until loadData fills them.
        String aType = SPUtils.getInstance().getString(Constant.ATYPE);

        if (TextUtils.equals(Constant.LOGIN_TYPE_WECHAT, aType)) {
            tvUserTypeTip.setText(R.string.wechat_user_tip);
            tvWechatName.setText(userName);
        } else if (TextUtils.equals(Constant.LOGIN_TYPE_QQ, aType)) {
            tvUserTypeTip.setText(R.string.qq_user_tip);
            tvQQName.setText(userName);
        } else if (TextUtils.equals(Constant.LOGIN_TYPE_WEIBO, aType)) {
            tvUserTypeTip.setText(R.string.weibo_user_tip);
            tvWeiboName.setText(userName);
        }

        initData();
    }

    /**
     * Shows the loading indicator before the request; loadData and both loadDataFail overloads
     * hide it again, so every presenter outcome must reach one of them.
     */
    private void initData() {
        showLoading();
        mvpPresenter.getMyProfile();
    }

    /**
     * Single handler for every clickable row, connected by the binding class. Each platform row
     * branches on its bound flag, so a row acts correctly only after loadData or a bind/unbind
     * callback has set that flag.
     */
    public void ClickAccountCenter(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                AccountCenterActivity.this.finish();
                break;
            case R.id.rl_wechat:
                if (isBindWeChat) {
                    MessageDialog.show(this, "提示", "是否取消绑定？", "确定", "取消")
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Recorded before the request because unbindSuccess takes no
                                    // argument and uses this value to decide which row to reset.
                                    // The literal here must match the one tested there, and the
                                    // same holds for the QQ and Weibo branches.
                                    unbindPlatform = "wechat";
                                    mvpPresenter.unbind("wechat");
                                    return false;
                                }
                            });
                } else {
                    // WeChat authorization runs only when the app is installed; otherwise a toast
                    // is shown and no request is made. The result comes back through authCallback,
                    // where only fromId "3" leads to a bind call.
                    if (isWeChatAvailable(this)) {
                        Auth.withWX(this).setAction(Auth.LOGIN).build(authCallback);
                    } else {
                        showToast("请安装微信后再试，谢谢！");
                    }
                }
                break;
            case R.id.rl_qq:
                if (isBindQQ) {
                    MessageDialog.show(this, "提示", "是否取消绑定？", "确定", "取消")
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    unbindPlatform = "qq";
                                    mvpPresenter.unbind("qq");
                                    return false;
                                }
                            });
                } else {
                    // QQ and Weibo go through ShareSDK, with no install check in this class.
                    bindQQ();
                }
                break;
            case R.id.rl_weibo:
                if (isBindWeiBo) {
                    MessageDialog.show(this, "提示", "是否取消绑定？", "确定", "取消")
                            .setOkButton(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    unbindPlatform = "weibo";
                                    mvpPresenter.unbind("weibo");
                                    return false;
                                }
                            });
                } else {
                    bindWeiBo();
                }
                break;
            case R.id.rl_exist_account:
                // 退出登录
                showLogout();
                break;
            // 注销账号
            case R.id.rl_delete_account:
                showDelete();
                break;
        }
    }

    /**
     * 判断微信是否可用
     *
     * @param context
     * @return
     */
    public static boolean isWeChatAvailable(Context context) {
        // Walks the installed packages one by one and returns true at the first exact match on the
        // package name. A null list from the package manager counts as not available.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager
                .getInstalledPackages(0);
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
     * Only the login outcome matters here; the start, pay, share and rouse callbacks just defer to
     * the base class. Cancel and failure each show a toast and hide the loading indicator.
     */
    private AuthCallback authCallback = new AuthCallback() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccessForPay(String orderId, String biz_content) {
            super.onSuccessForPay(orderId, biz_content);
        }

        @Override
        public void onSuccessForShare() {
            super.onSuccessForShare();
        }

        @Override
        public void onSuccessForLogin(UserInfoForThird infoForThird) {
            super.onSuccessForLogin(infoForThird);
            // fromId "3" is the only value that triggers a bind; "1", "2" and any other value do
            // nothing. The authorization code, not a token, is what gets sent to the server for
            // WeChat.
            switch (infoForThird.fromId) {
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    // 调用绑定微信接口
                    mvpPresenter.bindWechat("wechat", infoForThird.code);
                    break;
            }
        }

        @Override
        public void onSuccessForRouse(String from, String action) {
            super.onSuccessForRouse(from, action);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            ToastUtils.showShort("取消微信登录");
            hideLoading();
        }

        @Override
        public void onFailed(String failCode, String msg) {
            super.onFailed(failCode, msg);
            ToastUtils.showShort(msg);
            hideLoading();
        }
    };

    /**
     * 显示退出登录弹框
     */
    private void showLogout() {
        // Sign-out begins only from the confirm button; cancelling leaves everything as it is.
        MessageDialog.show(AccountCenterActivity.this, "提示", "您好，确定退出登录吗？", "确定", "取消")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        logout();
                        return false;
                    }
                });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Local sign-in state is cleared and the login screen opened both when the server replies
        // and when the request fails. In onNext the clearing happens before the response body is
        // examined, so an error flag in the reply does not keep the user signed in.
        showLoading();
        WebUrl.apiStoresTophub.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        hideLoading();
                        clearSPAndGoToLogin();
                        if (baseBean == null) return;
                        if (baseBean.isError()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        clearSPAndGoToLogin();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 显示注销弹框
     */
    private void showDelete() {
        // Bottom sheet at 94% of the screen width with a 0.4 dim that cannot be closed by tapping
        // outside. Both buttons dismiss it; tv_delete first opens a second confirmation, and only
        // that dialog's OK button calls delete.
        TDialog deleteAccount = new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.bottom_dialog_delete_account)
                .setScreenWidthAspect(this, 0.94f)
                .setGravity(Gravity.BOTTOM)
                .setDimAmount(0.4f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.tv_delete,R.id.tv_cancel)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                       if (view.getId() == R.id.tv_delete) {
                           MessageDialog.show(AccountCenterActivity.this, "提示", "万水千山总是情，再留一下行不行？\uD83D\uDE05 如果有不满意的地方可以联系我们修改，微信：example_support", "去意已决", "再留下看看")
                                   .setOkButton(new OnDialogButtonClickListener() {
                                       @Override
                                       public boolean onClick(BaseDialog baseDialog, View v) {
                                           delete();
                                           return false;
                                       }
                                   });
                       }
                       tDialog.dismiss();
                    }

                }).create().show();
    }

    /**
     * 注销账号
     */
    private void delete() {
        // Only a reply without an error flag clears local state and returns to the login screen;
        // a refusal shows the server's message and a failed request the retry message.
        WebUrl.apiStoresTophub.accountDelete()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        hideLoading();
                        if (baseBean == null) return;
                        if (baseBean.isError()) {
                            ToastUtils.showShort(baseBean.getMsg());
                            return;
                        }
                        clearSPAndGoToLogin();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showShort(R.string.str_op_error_retry);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * 清除数据跳转登录页面
     */
    private void clearSPAndGoToLogin() {
        // 先清除 MiPush
        MiPushClient.unsetAlias(this, SPUtils.getInstance().getString(Constant.UID), null);
        // 清除所有分类事务表
        NodeItemDao.deleteAllNode();
        // 清除登录状态SP
        SPUtils.getInstance().clear();
        // The alias removal above reads UID from preferences, so it must run before the clear. The
        // event is posted sticky so that a subscriber registered after this point still receives
        // it.
        EventBus.getDefault().postSticky(new LogoutEvent());
        // 然后跳转登录页面
        AccountCenterActivity.this.finish();
        // finish is called before the login screen is started, so this screen is not left in the
        // back stack beneath it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 绑定QQ
     */
    private void bindQQ() {
        // The current activity is handed to ShareSDK, and the listener is registered before
        // authorize so the result reaches it. On success, the token and user id from the
        // platform's stored data go to the presenter with the key "qq". Errors are printed and
        // told in a toast.
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setActivity(this);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String token = platform.getDb().getToken();
                String openId = platform.getDb().getUserId();
                mvpPresenter.bindQQ("qq", token, openId);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showShort("绑定QQ失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消绑定QQ");
            }
        });
        platform.authorize();
    }

    /**
     * 绑定微博
     */
    private void bindWeiBo() {
        // Mirrors bindQQ for Weibo: the stored token and user id are sent to the presenter with
        // the key "weibo".
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        ShareSDK.setActivity(this);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String token = platform.getDb().getToken();
                String uid = platform.getDb().getUserId();
                mvpPresenter.bindWeiBo("weibo", token, uid);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                ToastUtils.showShort("绑定微博失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消绑定微博");
            }
        });
        platform.authorize();
    }

    /**
     * 加载成功返回一个账号信息的bean
     *
     * @param bean 账号信息的bean
     */
    @Override
    public void loadData(AccountCenterBean bean) {
        // A null list for a platform means it is not bound; otherwise the first entry is shown as
        // the linked account name. This method only ever sets the flags to true.
        hideLoading();
        if (bean.getWechat() == null) {
            tvWechatName.setText("未绑定");
        } else {
            isBindWeChat = true;
            tvWechatName.setText(bean.getWechat().get(0));
        }
        if (bean.getQq() == null) {
            tvQQName.setText("未绑定");
        } else {
            isBindQQ = true;
            tvQQName.setText(bean.getQq().get(0));
        }
        if (bean.getWeibo() == null) {
            tvWeiboName.setText("未绑定");
        } else {
            isBindWeiBo = true;
            tvWeiboName.setText(bean.getWeibo().get(0));
        }
    }

    /**
     * 加载失败返回的消息信息
     *
     * @param msg 错误消息
     */
    @Override
    public void loadDataFail(String msg) {
        // Hides the loading indicator and shows the server's message as a toast.
        hideLoading();
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadDataFail() {
        hideLoading();
    }

    /**
     * 绑定微信成功
     *
     * @param bindWeChatBean
     */
    @Override
    public void bindWeChatSuccess(final BindWeChatBean bindWeChatBean) {
        // Posts the work to the main thread so the flag, label and toast updates run there,
        // whatever thread the presenter calls from. Nothing changes when the returned list is
        // null.
        AccountCenterActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bindWeChatBean.getWechat() != null) {
                    isBindWeChat = true;
                    tvWechatName.setText(bindWeChatBean.getWechat().get(0));
                    showToast("绑定微信成功");

                    // The stored login type is replaced only when it matches none of the three
                    // known types. For example, an empty ATYPE followed by a successful WeChat
                    // bind stores "wechat", and the next onCreate then shows WeChat as the account
                    // type.
                    String aType = SPUtils.getInstance().getString(Constant.ATYPE);

                    // 如果 aType 不是任何登录类型，设置 aType 为 wechat
                    if (!TextUtils.equals(Constant.LOGIN_TYPE_WECHAT, aType)
                            && !TextUtils.equals(Constant.LOGIN_TYPE_QQ, aType)
                            && !TextUtils.equals(Constant.LOGIN_TYPE_WEIBO, aType)) {
                        SPUtils.getInstance().put(Constant.ATYPE, "wechat");
                    }
                }
            }
        });
    }

    /**
     * 绑定QQ成功
     *
     * @param bindQQBean
     */
    @Override
    public void bindQQSuccess(final BindQQBean bindQQBean) {
        AccountCenterActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bindQQBean.getQq() != null) {
                    isBindQQ = true;
                    tvQQName.setText(bindQQBean.getQq().get(0));
                    showToast("绑定QQ成功");

                    // Same rule as for WeChat: the QQ bind becomes the stored login type only when
                    // none of the three known types is already stored.
                    String aType = SPUtils.getInstance().getString(Constant.ATYPE);

                    // 如果 aType 不是任何登录类型，设置 aType 为 qq
                    if (!TextUtils.equals(Constant.LOGIN_TYPE_WECHAT, aType)
                            && !TextUtils.equals(Constant.LOGIN_TYPE_QQ, aType)
                            && !TextUtils.equals(Constant.LOGIN_TYPE_WEIBO, aType)) {
                        SPUtils.getInstance().put(Constant.ATYPE, "qq");
                    }
                }
            }
        });
    }

    /**
     * 绑定微博成功
     *
     * @param bindWeiBoBean
     */
    @Override
    public void bindWeiBoSuccess(final BindWeiBoBean bindWeiBoBean) {
        AccountCenterActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bindWeiBoBean.getWeibo() != null) {
                    isBindWeiBo = true;
                    tvWeiboName.setText(bindWeiBoBean.getWeibo().get(0));
                    showToast("绑定微博成功");

                    // Same rule again: the Weibo bind becomes the stored login type only when
                    // ATYPE holds none of the three known types.
                    String aType = SPUtils.getInstance().getString(Constant.ATYPE);

                    // 如果 aType 不是任何登录类型，设置 aType 为 weibo
                    if (!TextUtils.equals(Constant.LOGIN_TYPE_WECHAT, aType)
                            && !TextUtils.equals(Constant.LOGIN_TYPE_QQ, aType)
                            && !TextUtils.equals(Constant.LOGIN_TYPE_WEIBO, aType)) {
                        SPUtils.getInstance().put(Constant.ATYPE, "weibo");
                    }
                }
            }
        });
    }

    /**
     * 解绑平台授权成功
     */
    @Override
    public void unbindSuccess() {
        // Resets only the row named by unbindPlatform. An empty value, meaning no unbind has been
        // confirmed since the screen opened, or an unrecognised value changes nothing.
        if (!TextUtils.isEmpty(unbindPlatform)) {
            if (TextUtils.equals(unbindPlatform, "wechat")) {
                tvWechatName.setText("未绑定");
                isBindWeChat = false;
                showToast("解绑微信成功");
            } else if (TextUtils.equals(unbindPlatform, "qq")) {
                tvQQName.setText("未绑定");
                isBindQQ = false;
                showToast("解绑QQ成功");
            } else if (TextUtils.equals(unbindPlatform, "weibo")) {
                tvWeiboName.setText("未绑定");
                isBindWeiBo = false;
                showToast("解绑微博成功");
            }
        }
    }
}
