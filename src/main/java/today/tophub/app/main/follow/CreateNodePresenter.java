/*
 * Submits an RSS node, given by a type and a link, and reports the outcome to CreateNodeView.
 * Loading is shown before the request. A null or error-flagged response goes to loadDataFail, a
 * good one goes to submitRSSNodeSucceed, and loading is hidden on completion.
 */
package today.tophub.app.main.follow;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.utils.WebUrl;

public class CreateNodePresenter extends BasePresenterImpl<CreateNodeView> {


    public void submitRSSNode(String type, String link) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.submitRSSNodes(type,link), new Observer<BaseBean>() {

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
                    mvpView.submitRSSNodeSucceed();
                } else {
                    mvpView.loadDataFail(requestBean.getMsg());
                }
            }

            // RxJava ends a request with either onError or onComplete, so after a transport error
            // hideLoading in onComplete is not called.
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
}
