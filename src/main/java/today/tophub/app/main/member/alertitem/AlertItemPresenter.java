/*
 * Fetches one page of an alert's items for an AlertItemView and reports item views back to the
 * server. getAlert shows loading, hands the request to addSubscription, and routes the response to
 * loadItems or loadDataFail. stat sends a fire-and-forget request whose result is ignored. Both
 * methods call mvpView, so the view must be attached before either runs.
 */
package today.tophub.app.main.member.alertitem;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.AlertBean;
import today.tophub.app.utils.WebUrl;

public class AlertItemPresenter extends BasePresenterImpl<AlertItemView> {

    /**
     * Shows loading before the request; loading is hidden in onComplete, and after onError by the
     * view's loadDataFail.
     */
    public void getAlert(String alertId, int page) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getAlert(alertId, page), new Observer<BaseBean<AlertBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(BaseBean<AlertBean> alertBeanBaseBean) {

                // A response reaches loadItems only if it is non-null, is not flagged as an error
                // and carries data; every other path ends in loadDataFail.
                if (alertBeanBaseBean == null) {
                    mvpView.loadDataFail();
                    return;
                }

                if (!alertBeanBaseBean.isError()) {
                    if (alertBeanBaseBean.getData() != null) {
                        AlertBean bean = alertBeanBaseBean.getData();
                        if (bean != null) {
                            if (mvpView != null) {
                                mvpView.loadItems(bean);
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
            public void onError(Throwable throwable) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }

    public void stat(String id){
        // The id is sent under the fixed type "item". All four callbacks are empty, so the
        // response and any error are dropped and the view is never touched.
        addSubscription(WebUrl.apiStoresTophub.stat("item",id), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

}
