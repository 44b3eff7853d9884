/*
 * Fetches hot items for a day limit, forwards them to a WeekListView, and reports item clicks.
 * getHotItems shows loading and subscribes through addSubscription. A non-null, non-error response
 * that carries data goes to loadItems; every other response and any transport error call
 * loadDataFail. Loading is hidden in onComplete, or in onError on failure.
 */
package today.tophub.app.main.member.weeklist;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.RealTimeListBean;
import today.tophub.app.utils.WebUrl;

public class WeekListPresenter extends BasePresenterImpl<WeekListView> {

    /**
     * Requests the hot items of the last limit days; the limit value is sent as given.
     */
    public void getHotItems(int limit) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getHotItems(limit), new Observer<BaseBean<RealTimeListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<RealTimeListBean> bean) {
                // The null check comes first so that isError() is never called on null; a null
                // bean means there is no usable result.
                if(bean == null){
                    mvpView.loadDataFail();
                    return;
                }
                if(!bean.isError()){
                    if(bean.getData() != null){
                        RealTimeListBean resultBean = bean.getData();
                        if (resultBean != null) {
                            if (mvpView != null) {
                                mvpView.loadItems(resultBean);
                            }
                        } else {
                            mvpView.loadDataFail();
                        }
                    }else {
                        //没有返回数据
                        mvpView.loadDataFail();
                    }
                }else {
                    mvpView.loadDataFail();
                }
            }

            // onError skips onComplete, so it hides the loading state itself.
            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                // The null guard keeps completion from calling a view that is null.
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }
    /**
     * Fire-and-forget click count for itemId with the type "item": it shows no loading and ignores
     * the response and any error.
     */
    public void  stat(String itemId){
        addSubscription(WebUrl.apiStoresTophub.stat("item",itemId), new Observer<String >() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String str) {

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
