/*
 * Drives the account center screen by sending requests through WebUrl.apiStoresTophub and turning
 * each response into a callback on the attached AccountView. Every method follows the same path:
 * it subscribes an Observer via addSubscription, then onNext sorts the response into three
 * outcomes. A null response becomes the argument-less loadDataFail(), a response flagged as an
 * error passes its message to loadDataFail(String), and success goes to a method-specific view
 * callback. Errors delivered to onError also become loadDataFail(). Only getMyProfile touches the
 * loading indicator, showing it before the request and hiding it in onComplete.
 */
package today.tophub.app.main.my.account;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.my.bean.AccountCenterBean;
import today.tophub.app.main.my.bean.BindQQBean;
import today.tophub.app.main.my.bean.BindWeChatBean;
import today.tophub.app.main.my.bean.BindWeiBoBean;
import today.tophub.app.utils.WebUrl;

/**
 * 账户中心Presenter
 */
public class AccountPresenter extends BasePresenterImpl<AccountView> {

    /**
     * 获取账号中心信息
     */
    public void getMyProfile() {
        // The indicator is shown before subscribing, so it is already visible when the request
        // starts; the matching hideLoading is in onComplete below.
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getMyProfile(), new Observer<BaseBean<AccountCenterBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<AccountCenterBean> bean) {
                if (bean == null) {
                    mvpView.loadDataFail();
                } else {
                    if (!bean.isError()) {
                        // Unlike the bind methods, a non-error response with no data payload still
                        // counts as a failure, so loadData is never handed null.
                        if (bean.getData() != null) {
                            mvpView.loadData(bean.getData());
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        // Server-reported errors carry their message to the view through the
                        // String overload.
                        mvpView.loadDataFail(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 绑定微信
     * @param platform
     * @param code
     */
    public void bindWechat(String platform, String code) {
        addSubscription(WebUrl.apiStoresTophub.bindWeChat(platform, code), new Observer<BaseBean<BindWeChatBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<BindWeChatBean> bean) {
                if (bean == null) {
                    mvpView.loadDataFail();
                } else {
                    if (!bean.isError()) {
                        // The payload is forwarded without a null check, so bindWeChatSuccess can
                        // receive null when a non-error response has no data.
                        mvpView.bindWeChatSuccess(bean.getData());
                    } else {
                        mvpView.loadDataFail(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 绑定QQ
     * @param platform
     * @param accessToken
     * @param openid
     */
    public void bindQQ(String platform, String accessToken, String openid) {
        // The QQ platform name, access token and openid go together to the binding endpoint; the
        // outcome handling matches bindWechat.
        addSubscription(WebUrl.apiStoresTophub.bindQQ(platform, accessToken, openid), new Observer<BaseBean<BindQQBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<BindQQBean> bean) {
               if (bean == null) {
                   mvpView.loadDataFail();
               } else {
                   if (!bean.isError()) {
                       mvpView.bindQQSuccess(bean.getData());
                   } else {
                       mvpView.loadDataFail(bean.getMsg());
                   }
               }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 绑定微博
     * @param platform
     * @param accessToken
     * @param uid
     */
    public void bindWeiBo(String platform, String accessToken, String uid) {
        // Weibo binding sends the platform, access token and uid, and uses the same three-way
        // outcome handling as bindQQ, with success going to bindWeiBoSuccess.
        addSubscription(WebUrl.apiStoresTophub.bindWeiBo(platform, accessToken, uid), new Observer<BaseBean<BindWeiBoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<BindWeiBoBean> bean) {
                if (bean == null) {
                    mvpView.loadDataFail();
                } else {
                    if (!bean.isError()) {
                        mvpView.bindWeiBoSuccess(bean.getData());
                    } else {
                        mvpView.loadDataFail(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     *  解绑
     * @param key
     */
    public void unbind(String key){
        // The observer is typed on the raw BaseBean because only the error flag and message are
        // read; no payload is extracted.
        addSubscription(WebUrl.apiStoresTophub.unbind(key), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                if (bean == null) {
                    mvpView.loadDataFail();
                } else {
                    if (!bean.isError()) {
                        // No data is passed on, so the view learns only that the unbind request
                        // did not report an error.
                        mvpView.unbindSuccess();
                    } else {
                        mvpView.loadDataFail(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures delivered to onError use the same argument-less callback as a null
                // response, so the view cannot tell these two cases apart.
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
