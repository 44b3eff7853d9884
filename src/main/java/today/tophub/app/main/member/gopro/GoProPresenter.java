/*
 * Drives the membership upgrade screen. Each public method sends one request from
 * WebUrl.apiStoresTophub and hands it, with an anonymous RxJava Observer, to addSubscription. The
 * Observer turns the BaseBean reply into one call on the GoProView held in mvpView. Replies are
 * checked in a fixed order: first a null bean, then the isError flag, then the data payload, and a
 * miss at any step lands on loadDataFail. Five of the six methods call showLoading before
 * subscribing and hideLoading in onComplete, while getAccountInfo calls neither. The presenter has
 * no fields of its own, so the calls share no state.
 */
package today.tophub.app.main.member.gopro;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.AccountInfoBean;
import today.tophub.app.main.member.bean.AlipayPayResultBean;
import today.tophub.app.main.member.bean.PayResultBean;
import today.tophub.app.main.member.bean.ProductListBean;
import today.tophub.app.utils.WebUrl;

public class GoProPresenter extends BasePresenterImpl<GoProView> {

    /**
     * Loads the products for the given type. A non-error reply carrying a list goes to loadItems
     * even when the list is empty, because only a null list counts as failure.
     */
    public void getProductList(String type) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getProductList(type), new Observer<BaseBean<ArrayList<ProductListBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<ArrayList<ProductListBean>> baseBean) {
                // A null reply means nothing usable arrived, so the view gets the failure form
                // that carries no message.
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                // Only a reply whose isError flag is false and whose data is present reaches
                // loadItems. An error reply here drops the server's message, unlike in exchange.
                if (!baseBean.isError()) {
                    if (baseBean.getData() != null) {
                        ArrayList<ProductListBean> proBeanList = baseBean.getData();
                        if (null != proBeanList) {
                            if (mvpView != null) {
                                mvpView.loadItems(proBeanList);
                            }
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            // Closes the loading indicator opened by showLoading once the stream finishes
            // normally.
            @Override
            public void onComplete() {
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }

    /**
     * Redeems a code. Success needs only a non-error reply and no data is checked. An error reply
     * passes the server's message to loadDataFail(String), so the user can see why the code was
     * refused.
     */
    public void exchange(String code) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.redeem(code), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                if (!baseBean.isError()) {
                    mvpView.exchangeSucceed();
                } else {
                    mvpView.loadDataFail(baseBean.getMsg());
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
     * Requests a WeChat payment for productId and delivers the PayResultBean from the reply to
     * wechatPaySucceed for the view to act on.
     */
    public void wechatPay(String productId) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.wechatPay(productId), new Observer<BaseBean<PayResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<PayResultBean> baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                // With no error and a PayResultBean present, the view gets the bean. An error
                // reply or missing data both end in the message-less loadDataFail.
                if (!baseBean.isError()) {
                    if (baseBean.getData() != null) {
                        PayResultBean proBeanList = baseBean.getData();
                        if (null != proBeanList) {
                            if (mvpView != null) {
                                mvpView.wechatPaySucceed(proBeanList);
                            }
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail();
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
     * Same flow as wechatPay, but against the Alipay endpoint, delivering an AlipayPayResultBean
     * to alipayPaySucceed.
     */
    public void alipayPay(String productId) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.alipayPay(productId), new Observer<BaseBean<AlipayPayResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<AlipayPayResultBean> baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                if (!baseBean.isError()) {
                    if (baseBean.getData() != null) {
                        AlipayPayResultBean proBeanList = baseBean.getData();
                        if (null != proBeanList) {
                            if (mvpView != null) {
                                mvpView.alipayPaySucceed(proBeanList);
                            }
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail();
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
     * Asks the server about order id and forwards the reply's isError flag and message to the view
     * unchanged, so the view decides what each outcome means. Only a null reply or a stream error
     * becomes loadDataFail here.
     */
    public void queryOrder(String id) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.orderQuery(id), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }
                // The flag goes first and the message second, in the order the view method
                // declares them.
                mvpView.queryOrder(baseBean.isError(), baseBean.getMsg());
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
     * Syncs the account details. It shows no loading indicator and its onComplete is empty, so
     * this request never changes the loading state.
     */
    public void getAccountInfo(){
        addSubscription(WebUrl.apiStoresTophub.syncAccount(), new Observer<BaseBean<AccountInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<AccountInfoBean> baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                // A non-error reply with data goes to loadAccountInfo. A null reply, an error
                // reply or missing data all fall back to loadDataFail, the same callback the
                // purchase requests use.
                if (!baseBean.isError()) {
                    if (baseBean.getData() != null) {
                        AccountInfoBean accountInfoBean = baseBean.getData();
                        if (null != accountInfoBean) {
                            if (mvpView != null) {
                                mvpView.loadAccountInfo(accountInfoBean);
                            }
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail();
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
}
