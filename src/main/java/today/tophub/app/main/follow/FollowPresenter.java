/*
 * Fetches the user's followed nodes, saves their order and unfollows a node, reporting the results
 * to FollowView. Each method sends one request through WebUrl.apiStoresTophub and registers its
 * Observer with addSubscription. getMyNodes and unsubscribe show loading first and hide it on
 * completion. In both, a null response or a transport error goes to loadDataFail(), and an
 * error-flagged response goes to loadDataFail(msg).
 */
package today.tophub.app.main.follow;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.follow.bean.FollowNodeListBean;
import today.tophub.app.utils.WebUrl;

public class FollowPresenter extends BasePresenterImpl<FollowView> {

    /**
     * 获取我的发现源列表
     */
    public void getMyNodes() {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getMyNodes(), new Observer<BaseBean<FollowNodeListBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<FollowNodeListBean> requestBean) {
                if (requestBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!requestBean.isError()) {
                    // A success flag with no data is reported as a failure, so loadData never
                    // receives null.
                    if (requestBean.getData() != null) {
                        mvpView.loadData(requestBean.getData());
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail(requestBean.getMsg());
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
     * 保存顺序
     */
    public void sortNodes(String ids) {
        // The response and any error are ignored, and the fragment's list keeps its local order
        // either way.
        addSubscription(WebUrl.apiStoresTophub.sortNodes(ids), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean postBean) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(String id) {
        mvpView.showLoading();
        // Uses the same unfollow endpoint as NodeAllPresenter.unfollow, but reports through
        // unsubscribeSucceed, which removes the row in FollowFragment.
        addSubscription(WebUrl.apiStoresTophub.unfollow(id), new Observer<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean requestBean) {
                if (requestBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                if (!requestBean.isError()) {
                    mvpView.unsubscribeSucceed();
                } else {
                    mvpView.loadDataFail(requestBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // After onError, RxJava does not call onComplete, so hideLoading there is skipped;
                // FollowFragment.loadDataFail hides the loading indicator itself.
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }
}
