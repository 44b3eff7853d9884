/*
 * Loads the hot-item list for a given limit and reports it to MonthListView; it can also post a
 * view count for a single item. getHotItems shows loading first. A reply that is non-null, not
 * flagged as an error and carries data goes to loadItems; every other outcome goes to
 * loadDataFail().
 */
package today.tophub.app.main.member.monthlist;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.RealTimeListBean;
import today.tophub.app.utils.WebUrl;

public class MonthListPresenter extends BasePresenterImpl<MonthListView> {

    /**
     * Shows loading before the request; hideLoading runs from onComplete or onError.
     */
    public void getHotItems(int limit) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getHotItems(limit), new Observer<BaseBean<RealTimeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<RealTimeListBean> bean) {
                // A null body, an error flag and missing data all map to the same loadDataFail(),
                // so the view cannot tell them apart.
                if (bean == null){
                    mvpView.loadDataFail();
                    return;
                }else if (bean.isError()){
                    mvpView.loadDataFail();
                }else if (bean.getData() != null){
                    RealTimeListBean realTimeListBean = bean.getData();
                    if (realTimeListBean != null){
                        if (mvpView != null){
                            mvpView.loadItems(realTimeListBean);
                        }
                    }else {
                        mvpView.loadDataFail();
                    }
                }else {
                    mvpView.loadDataFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava delivers onError in place of onComplete, so loading is hidden here as
                // well as in onComplete.
                mvpView.hideLoading();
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
     * Posts a view count of type "item" for itemId. Every callback is empty, so the reply and any
     * error are dropped and nothing reaches the view.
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
}
