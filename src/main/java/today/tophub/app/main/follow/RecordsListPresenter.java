/*
 * Fetches the node list from getMyCNodes and turns each outcome into exactly one RecordsListView
 * callback: loadData with the body, loadDataFail with the server's message, or a plain
 * loadDataFail. The view has to hide its own loading state on failures, because hideLoading here
 * runs only on completion.
 */
package today.tophub.app.main.follow;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.follow.bean.CNodesBean;
import today.tophub.app.utils.WebUrl;

public class RecordsListPresenter extends BasePresenterImpl<RecordsListView> {

    /**
     * Shows loading first, then subscribes through addSubscription.
     */
    public void getMyCNodes() {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getMyCNodes(), new Observer<BaseBean<CNodesBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<CNodesBean> cNodesBeanBaseBean) {
                // A null body counts as a plain failure with no message.
                if (cNodesBeanBaseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }
                // A non-error response with null data is still a plain failure; an error response
                // passes its msg on so the view can show it.
                if (!cNodesBeanBaseBean.isError()) {
                    if (cNodesBeanBaseBean.getData() != null) {
                        mvpView.loadData(cNodesBeanBaseBean.getData());
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail(cNodesBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Under RxJava's contract, onComplete does not follow onError, so hideLoading
                // below is not reached on this path.
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }
}
