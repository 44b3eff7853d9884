/*
 * Fetches the user's collection list for MineView and reduces the response to one of two
 * callbacks. loadData receives the payload when the response is present, is not flagged as an
 * error and carries data. loadDataFail covers every other case, including a network error, and
 * passes no message.
 */
package today.tophub.app.main.my;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.utils.WebUrl;

public class MinePresenter extends BasePresenterImpl<MineView> {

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
                if (!myCollectBeanBaseBean.isError()) {
                    if (myCollectBeanBaseBean.getData() != null) {
                        mvpView.loadData(myCollectBeanBaseBean.getData());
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
                // RxJava does not call onComplete after onError, so hideLoading runs only when the
                // stream finishes normally.
                mvpView.hideLoading();
            }
        });
    }

}
