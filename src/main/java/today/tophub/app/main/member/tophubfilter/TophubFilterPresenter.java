/*
 * Drives the keyword subscription screen: it loads the user's filter list, creates, toggles and
 * deletes filters through the Tophub API service, and reports item clicks. Each request method
 * except stat first shows loading on the view, then passes an Observable and an observer to
 * addSubscription. The observer sends a null or error-flagged response to loadDataFail and a good
 * one to a success callback on the view, and onComplete hides loading. The view must be attached,
 * because mvpView is called without a null check at the start of each method.
 */
package today.tophub.app.main.member.tophubfilter;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.FilterListBean;
import today.tophub.app.utils.WebUrl;

/**
 * @description 订阅
 */
public class TophubFilterPresenter extends BasePresenterImpl<TophubFilterView> {
    /**
     * Loads the filter list. It succeeds only when the response is non-null, isError() is false
     * and getData() is non-null; every other case, and any transport error, ends in the
     * no-argument loadDataFail.
     */
    public void getMyFilterList(){
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getMyFilterList(), new Observer<BaseBean<FilterListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<FilterListBean> bean) {
                // The null check comes first so that isError() is never called on a null response.
                if(bean == null){
                    mvpView.loadDataFail();
                    return;
                }
                if(!bean.isError()){
                    if(bean.getData() != null){
                        FilterListBean resultBean = bean.getData();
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

            // RxJava calls either onError or onComplete, never both, so after a network failure
            // only loadDataFail runs here and hideLoading is not reached.
            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }

    /**
     * 提交订阅
     */
    public void submitFilter(String keyword){
        // Creates a filter for keyword. A server-side error passes the response's msg to
        // loadDataFail(String) so the view can show the reason; a null response or a transport
        // error uses the variant with no message.
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.filtersCreate(keyword), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                if(bean == null){
                    mvpView.loadDataFail();
                    return;
                }
                if(!bean.isError()){
                    mvpView.submitFilterSucceed();
                }else {
                    mvpView.loadDataFail(bean.getMsg());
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
     * 打开/关闭订阅
     */
    public void openFilter(String status){
        // Turns filtering on or off; status goes to filtersOnOff unchanged, so the API defines its
        // accepted values. Success in either direction calls openFilterSucceed.
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.filtersOnOff(status), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                if(bean == null){
                    mvpView.loadDataFail();
                    return;
                }
                if(!bean.isError()){
                    mvpView.openFilterSucceed();
                }else {
                    mvpView.loadDataFail(bean.getMsg());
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
     * 删除订阅
     */
    public void deleteFilter(String keyword){
        // Deletes the filter named by keyword, with the same success and error routing as
        // submitFilter.
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.filtersDelete(keyword), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean bean) {
                if(bean == null){
                    mvpView.loadDataFail();
                    return;
                }
                if(!bean.isError()){
                    mvpView.deleteFilterSucceed();
                }else {
                    mvpView.loadDataFail(bean.getMsg());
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
     * 阅读热点条目要计算click次数
     * @param itemId
     */
    public void  stat(String itemId){

        // Reports one click with the fixed type "item" and the given id. It shows no loading and
        // all four callbacks are empty, so the response and any failure are dropped and the view
        // is never told.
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
