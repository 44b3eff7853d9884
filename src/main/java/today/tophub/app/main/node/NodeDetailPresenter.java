/*
 * Sends node-detail, history-page, follow, unfollow and stat requests through
 * WebUrl.apiStoresTophub, handing each stream and its observer to the inherited addSubscription.
 * Each observer reports through the inherited mvpView, which is typed as NodeDetailView. The
 * observers with callbacks first treat a null envelope as failure, then check isError, and only
 * then read the payload. The methods share no state apart from the inherited mvpView and
 * subscription handling, and they need no particular call order.
 */
package today.tophub.app.main.node;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.node.bean.NodeDetailListBean;
import today.tophub.app.main.node.bean.NodeListBean;
import today.tophub.app.utils.WebUrl;

public class NodeDetailPresenter extends BasePresenterImpl<NodeDetailView> {

    /**
     * Loads one node's detail list. A stream error, a null envelope or a null payload ends in the
     * message-less loadDataFail, while a server-reported error passes its message to
     * loadDataFail(String).
     */
    public void getExploreNodeDetailList(String nodeId) {
        addSubscription(WebUrl.apiStoresTophub.getExploreNodeDetailList(nodeId), new Observer<BaseBean<NodeDetailListBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                // This is the only observer here that prints the stack trace before notifying the
                // view.
                e.printStackTrace();
                mvpView.loadDataFail();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean<NodeDetailListBean> objectBaseBean) {
                if (objectBaseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                // isError is checked before the payload is read, so an error response that still
                // carries data goes to the message path and never reaches loadData.
                if (!objectBaseBean.isError()) {
                    if (objectBaseBean.getData() != null) {
                        mvpView.loadData(objectBaseBean.getData());
                    } else {
                        mvpView.loadDataFail();

                    }
                } else {
                    mvpView.loadDataFail(objectBaseBean.getMsg());
                }
            }
        });
    }

    /**
     * Both nodeId and page are passed to the API unchanged. Unlike the detail request, a
     * server-reported error drops its message, so the view cannot tell a network failure from a
     * rejected request.
     */
    public void getHistoryList(String nodeId, int page) {
        addSubscription(WebUrl.apiStoresTophub.getHistoryList(nodeId, page), new Observer<BaseBean<NodeListBean>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadHistoryDataFail();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean<NodeListBean> objectBaseBean) {
                if (objectBaseBean == null) {
                    mvpView.loadHistoryDataFail();
                    return;
                }
                if (!objectBaseBean.isError()) {
                    if (objectBaseBean.getData() != null) {
                        // Only this path delivers history data. Every other outcome ends in
                        // loadHistoryDataFail.
                        mvpView.loadHistoryData(objectBaseBean.getData());
                    } else {
                        mvpView.loadHistoryDataFail();
                    }
                } else {
                    mvpView.loadHistoryDataFail();
                }
            }
        });
    }

    /**
     * Success is judged only by isError, and no payload is read. Failures reuse the same
     * loadDataFail callbacks as the detail load, so the view receives detail-load failures and
     * follow failures through the same methods.
     */
    public void follow(String nodeId) {
        addSubscription(WebUrl.apiStoresTophub.follow(nodeId), new Observer<BaseBean>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!baseBean.isError()) {
                    // For example, an envelope whose isError() returns false triggers
                    // followSucceed even though it may carry no data.
                    mvpView.followSucceed();
                } else {
                    mvpView.loadDataFail(baseBean.getMsg());
                }
            }
        });
    }

    /**
     * Mirrors follow step for step, differing only in the API call and in reporting success
     * through unfollowSucceed.
     */
    public void unfollow(String nodeId) {
        addSubscription(WebUrl.apiStoresTophub.unfollow(nodeId), new Observer<BaseBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!baseBean.isError()) {
                    mvpView.unfollowSucceed();
                } else {
                    mvpView.loadDataFail(baseBean.getMsg());
                }
            }
        });
    }

    public void stat(String nodeId) {
        // Sends the fixed type "item" with the node id. All four callbacks are empty, so the
        // string result and any error are discarded and the view is never notified.
        addSubscription(WebUrl.apiStoresTophub.stat("item", nodeId), new Observer<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String result) {

            }
        });
    }

}
