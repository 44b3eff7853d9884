/*
 * Backs the collection screen with four requests, each subscribed through addSubscription: list
 * queries with and without search text, an unbookmark call and a view-stat ping. The list and
 * unbookmark requests share one rule. A null response, a network error or a success without data
 * goes to loadDataFail(). A server-flagged error passes its message to loadDataFail(String).
 * Success goes to loadData or unCollectSucceed.
 */
package today.tophub.app.main.my;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.utils.WebUrl;

public class MyCollectPresenter extends BasePresenterImpl<MyCollectView> {
    public void getMyCollectList(int pageNum) {
        addSubscription(WebUrl.apiStoresTophub.getMyCollectList(pageNum), new Observer<BaseBean<MyCollectBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<MyCollectBean> myCollectBeanBaseBean) {
                if (myCollectBeanBaseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                // Unlike MinePresenter, a response flagged as an error forwards its message so the
                // view can show the server's text. A success without data still uses the failure
                // callback with no message.
                if (!myCollectBeanBaseBean.isError()) {
                    if (myCollectBeanBaseBean.getData() != null) {
                        mvpView.loadData(myCollectBeanBaseBean.getData());
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail(myCollectBeanBaseBean.getMsg());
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
     * Handled exactly like the page-only overload; searchText is passed straight to the API call
     * to narrow the list.
     */
    public void getMyCollectList(int pageNum, String searchText) {
        addSubscription(WebUrl.apiStoresTophub.getMyCollectList(pageNum, searchText), new Observer<BaseBean<MyCollectBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<MyCollectBean> myCollectBeanBaseBean) {
                if (myCollectBeanBaseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!myCollectBeanBaseBean.isError()) {
                    if (myCollectBeanBaseBean.getData() != null) {
                        mvpView.loadData(myCollectBeanBaseBean.getData());
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail(myCollectBeanBaseBean.getMsg());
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

    public void unCollect(String id) {
        // Loading is shown before the request and hidden in onComplete. RxJava skips onComplete
        // after onError, so after a network error only loadDataFail runs.
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.unbookmark(id), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!baseBean.isError()) {
                    // Success is only a signal; no data is passed back to the view.
                    mvpView.unCollectSucceed();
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

    public void stat(String itemId) {
        // Reports a view of itemId under the type "item". Every callback is empty, so the result
        // and any error are ignored and nothing reaches the view.
        addSubscription(WebUrl.apiStoresTophub.stat("item", itemId), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String o) {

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
