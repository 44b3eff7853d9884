/*
 * Manages the member's keyword alerts through the tophub API. It lists them, creates one from a
 * keyword, deletes one by id, and posts an item view count. Every method except stat shows
 * loading, subscribes through addSubscription and turns the BaseBean reply into a TophubAlertView
 * callback, with hideLoading in onComplete. When the list request fails the view gets the plain
 * loadDataFail(). Create and delete pass the server message to loadDataFail(String) when the reply
 * is flagged as an error.
 */
package today.tophub.app.main.member.tophubalert;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.AlertListBean;
import today.tophub.app.utils.WebUrl;

public class TophubAlertPresenter extends BasePresenterImpl<TophubAlertView> {

    /**
     * Any server message is dropped on this path; a null body, an error flag or missing data all
     * lead to loadDataFail().
     */
    public void getMyAlertList() {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getMyAlertList(), new Observer<BaseBean<AlertListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<AlertListBean> bean) {
                if (bean == null){
                    mvpView.loadDataFail();
                    return;
                }else if (bean.isError()){
                    mvpView.loadDataFail();
                }else if (bean.getData() != null){
                    AlertListBean alertListBean = bean.getData();
                    if (alertListBean != null){
                        if (mvpView != null){
                            mvpView.loadItems(alertListBean);
                        }
                    }else {
                        mvpView.loadDataFail();
                    }
                }else {
                    mvpView.loadDataFail();
                }
            }

            // Network or parse failures arrive here in place of onComplete, so on this path
            // hideLoading is not reached.
            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                if (mvpView != null){
                    mvpView.hideLoading();
                }
            }
        });
    }

    /**
     * A view count of type "item", sent without waiting for a result: the empty callbacks drop the
     * reply and any error.
     */
    public void stat(String itemId) {
        addSubscription(WebUrl.apiStoresTophub.stat("item",itemId), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void submitAlert(String keyword) {
        mvpView.showLoading();
        // BaseBean is used raw here, because only its error flag and message are read and no data
        // is expected.
        addSubscription(WebUrl.apiStoresTophub.alertsCreate(keyword), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null){
                    mvpView.loadDataFail();
                    return;
                }else if (!baseBean.isError()){
                    mvpView.submitAlertSucceed();
                }else {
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
     * Deletes the alert with alertId; the outcome is reported the same way as in submitAlert.
     */
    public void deleteAlert(String alertId) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.alertsDelete(alertId), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (baseBean == null){
                    mvpView.loadDataFail();
                    return;
                }else if (!baseBean.isError()){
                    // Handles the reply the same way as submitAlert, except that success calls
                    // deleteAlertSucceed.
                    mvpView.deleteAlertSucceed();
                }else {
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
}
