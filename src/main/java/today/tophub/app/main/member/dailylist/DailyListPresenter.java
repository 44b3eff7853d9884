/*
 * Requests hot items for a DailyListView and reports item views to the server. getHotItems shows
 * loading, hands the request to addSubscription, and sends the result to loadItems or
 * loadDataFail. stat fires a request whose outcome is ignored. mvpView is called directly at the
 * start, so the view must already be attached.
 */
package today.tophub.app.main.member.dailylist;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.RealTimeListBean;
import today.tophub.app.utils.WebUrl;

public class DailyListPresenter extends BasePresenterImpl<DailyListView>{

    /**
     * limit is sent unchanged to the request; the daily, weekly and monthly lists pass 1, 7 and 30.
     */
    public void getHotItems(int limit) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getHotItems(limit), new Observer<BaseBean<RealTimeListBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(BaseBean<RealTimeListBean> realTimeListBeanBaseBean) {
                // loadItems is reached only with a non-null response that is not flagged as an
                // error and has data; an empty item list still counts as success.
                if(realTimeListBeanBaseBean == null){
                    mvpView.loadDataFail();
                    return;
                }

                if(!realTimeListBeanBaseBean.isError()){
                    if(realTimeListBeanBaseBean.getData() != null){
                        RealTimeListBean listBean = realTimeListBeanBaseBean.getData();
                        if(listBean != null){
                            if(mvpView != null){
                                mvpView.loadItems(listBean);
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

            @Override
            public void onError(Throwable throwable) {
                // hideLoading runs before loadDataFail, so the view's failure handling starts with
                // loading already hidden.
                mvpView.hideLoading();
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                // onComplete follows only a successful stream; onError hides loading itself.
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }

    public void stat(String id){
        // The type is fixed to "item". All callbacks are empty, so neither success nor failure
        // reaches the view.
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
