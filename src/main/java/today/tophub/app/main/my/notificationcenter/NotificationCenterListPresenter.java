/*
 * Fetches one page of the user's notification center and reports the outcome to the attached
 * NotificationCenterListView. The view's loading indicator is shown before the request and hidden
 * in onComplete. A page that arrives intact goes to loadItems. A null response, an error flag or
 * missing data goes to loadDataFail, and so does a request failure.
 */
package today.tophub.app.main.my.notificationcenter;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.my.bean.NotificationCenterBean;
import today.tophub.app.utils.WebUrl;

public class NotificationCenterListPresenter extends BasePresenterImpl<NotificationCenterListView> {
    public void getMyNotificationCenter(int page) {
        // Shown before the request starts; the observer's onComplete hides it again.
        mvpView.showLoading();
        // addSubscription ties the request for this page to the presenter, and the anonymous
        // observer receives its result.
        addSubscription(WebUrl.apiStoresTophub.getMyNotificationCenter(page), new Observer<BaseBean<NotificationCenterBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<NotificationCenterBean> result) {
                // A null result, a result flagged as an error, or a result with no data all end in
                // loadDataFail, so the view always gets either items or a failure for a delivered
                // response.
                if (result==null){
                    mvpView.loadDataFail();
                }else {
                    if (!result.isError()){
                        if (result.getData()!=null){
                            NotificationCenterBean data=result.getData();
                            if (data!=null){
                                if (mvpView!=null){//可能请求不到后就取消了
                                    mvpView.loadItems(data);
                                }
                            }else {
                                mvpView.loadDataFail();
                            }
                        }else {
                            mvpView.loadDataFail();
                        }
                    }else {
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
                mvpView.hideLoading();
            }
        });
    }
}
