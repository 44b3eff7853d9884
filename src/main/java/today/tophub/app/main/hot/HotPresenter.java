/*
 * Fetches hot item pages, account info and click stats through WebUrl.apiStoresTophub and reports
 * results to HotView. Each request goes to addSubscription with its own Observer. getMyItems hands
 * the requested page back with the data so the view can tell page 1 from later pages, and a null
 * wrapper, error flag, missing data or stream error all end in loadDataFail. getAccountInfo
 * reports the same way, while stat ignores all outcomes.
 */
package today.tophub.app.main.hot;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.AccountInfoBean;
import today.tophub.app.main.node.bean.NodeListBean;
import today.tophub.app.utils.WebUrl;

public class HotPresenter extends BasePresenterImpl<HotView> {

    /**
     * page is final so the observer can pass it back to loadItems, where 1 replaces the list and
     * any other value appends.
     */
    public void getMyItems(final int page) {
        // showLoading is paired with hideLoading in onComplete or onError, whichever ends the
        // stream.
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getMyItems(page), new Observer<BaseBean<NodeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                //可取消订阅
            }

            @Override
            public void onNext(BaseBean<NodeListBean> hotListBeanBaseBean) {
                if (hotListBeanBaseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (hotListBeanBaseBean.isError()) {
                    mvpView.loadDataFail();
                } else {
                    if (hotListBeanBaseBean.getData() != null) {
                        NodeListBean hotListBean = hotListBeanBaseBean.getData();
                        if (hotListBean != null) {
                            mvpView.loadItems(hotListBean, page);
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // View callbacks are skipped when no view is attached.
                if (mvpView != null) {
                    mvpView.loadDataFail();
                    // onComplete does not follow onError, so loading ends here too.
                    mvpView.hideLoading();
                }
            }

            @Override
            public void onComplete() {
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }

    /**
     * Failures here call the same loadDataFail as item loads, so HotFragment also sets loadFailed
     * and shows the footer's failed state for them.
     */
    public void getAccountInfo() {
        addSubscription(WebUrl.apiStoresTophub.syncAccount(), new Observer<BaseBean<AccountInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<AccountInfoBean> accountInfoBeanBaseBean) {
                if (accountInfoBeanBaseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (accountInfoBeanBaseBean.isError()) {
                    mvpView.loadDataFail();
                } else {
                    if (accountInfoBeanBaseBean.getData() != null) {
                        AccountInfoBean data = accountInfoBeanBaseBean.getData();
                        if (data != null) {
                            // Reached only with a non-null body; HotFragment then writes the VIP
                            // flag and expiry into SPUtils.
                            mvpView.loadAccountInfo(data);
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail();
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
     * Reports one view of an item, sending the type "item" and its id; the reply is read as a
     * plain String and every callback is empty, so a failed report is dropped without notice.
     */
    public void stat(final String id) {
        addSubscription(WebUrl.apiStoresTophub.stat("item",id), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String result) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
