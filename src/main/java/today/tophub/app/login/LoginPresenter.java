/*
 * Runs the login requests and reports their results through the LoginView. Each of the three
 * server logins shows the loading state, hands a call tagged with a provider name and the SDK
 * credentials to addSubscription, and maps the BaseBean reply to loginSuccess or loginFail.
 * getWeixinAccessToken takes a different path: it exchanges an authorization code for a WeChat
 * access token and openid, then chains a user-info request on them and delivers the result to an
 * observer on the main thread.
 */
package today.tophub.app.login;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import today.tophub.app.base.BaseBean;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.bean.UserBean;
import today.tophub.app.login.bean.WxAccessTokenBean;
import today.tophub.app.login.bean.WxUserInfo;
import today.tophub.app.utils.WebUrl;

public class LoginPresenter extends BasePresenterImpl<LoginView> {

    /**
     * 微信登录
     */
    public void loginWeixin(String code) {
        // The loading state set here is cleared by hideLoading in onComplete.
        mvpView.showLoading();
        // The WeChat authorization code is sent under the provider tag "wechat"; the other two
        // logins send token pairs under "qq" and "weibo".
        addSubscription(WebUrl.apiStoresTophub.loginWeixin("wechat", code),
                new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UserBean> bean) {
                        // isError false means the server accepted the login and getData holds the
                        // user; otherwise getMsg carries the server's reason, which goes to
                        // loginFail(String).
                        if (!bean.isError()) {
                            mvpView.loginSuccess(bean.getData());
                        } else {
                            mvpView.loginFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends here instead of in onNext, so there is no server
                        // message and the no-argument loginFail is used.
                        mvpView.loginFail();
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideLoading();
                    }
                });
    }

    /**
     * accessToken and openid come from the QQ SDK login result and are sent to the server as they
     * are.
     */
    public void loginQQ(String accessToken, String openid) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.loginQQ("qq", accessToken, openid),
                new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UserBean> bean) {
                        // Same mapping as the WeChat login: a success passes the user bean on, an
                        // error reply passes its message.
                        if (!bean.isError()) {
                            mvpView.loginSuccess(bean.getData());
                        } else {
                            mvpView.loginFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.loginFail();
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideLoading();
                    }
                });
    }

    /**
     * Argument order is accessToken then uid. The API call uses the same order.
     */
    public void loginWeiBo(String accessToken, String uid) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.loginWeiBo("weibo", accessToken, uid),
                new Observer<BaseBean<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<UserBean> bean) {
                        // Reply handling is identical in all three logins.
                        if (!bean.isError()) {
                            mvpView.loginSuccess(bean.getData());
                        } else {
                            mvpView.loginFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mvpView.loginFail();
                    }

                    @Override
                    public void onComplete() {
                        mvpView.hideLoading();
                    }
                });
    }

    public void getWeixinAccessToken(String code) {
        // The loading state is shown before the two chained WeChat requests start.
        mvpView.showLoading();
        // OAuth code exchange: app id, app secret, the code from the authorization result and
        // grant type "authorization_code" yield a token bean that carries access_token and openid.
        WebUrl.apiStoresWeixin.getAccessToken(Constant.WEIXIN_APP_ID, Constant
                .WEIXIN_APP_SECRET, code, "authorization_code")
                .subscribeOn(Schedulers.io())
                // 切换回异步线程
                .observeOn(Schedulers.io())
                .flatMap(new Function<WxAccessTokenBean,
                        ObservableSource<WxUserInfo>>() {
                    @Override
                    public ObservableSource<WxUserInfo> apply(WxAccessTokenBean
                                                                      wxAccessTokenBean)
                            throws Exception {
                        if (wxAccessTokenBean == null) {
                            return null;
                        }
                        // The user-info call needs both the access token and the openid from the
                        // first reply, which is why the two requests are chained with flatMap and
                        // not run side by side.
                        return WebUrl.apiStoresWeixin.getWeixinUserInfo(wxAccessTokenBean
                                .getAccess_token(), wxAccessTokenBean.getOpenid());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WxUserInfo>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WxUserInfo wxUserInfo) {
                    }
                });
    }
}
