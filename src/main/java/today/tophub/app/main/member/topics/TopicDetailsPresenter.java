/*
 * Loads one topic package's details by id and reports item clicks. getTopicsItemsDetails shows
 * loading and subscribes through addSubscription. A non-null, non-error response that carries data
 * goes to loadItems; every other outcome calls loadDataFail.
 */
package today.tophub.app.main.member.topics;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.TopicDetailsBean;
import today.tophub.app.utils.WebUrl;

public class TopicDetailsPresenter extends BasePresenterImpl<TopicDetailsView> {
    /**
     * id goes to the API unchanged; this method makes no null or empty check on it.
     */
    public void getTopicsItemsDetails(String id) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getTopicsItemsDetails(id), new Observer<BaseBean<TopicDetailsBean>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            // After onError, onComplete does not run; the view's loadDataFail hides loading on a
            // network failure.
            @Override
            public void onError(Throwable throwable) {
                mvpView.loadDataFail();
            }

            // Runs only when the stream ends normally, so hideLoading follows the onNext delivery.
            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }

            @Override
            public void onNext(BaseBean<TopicDetailsBean> bean) {
                // The null check comes first so that isError() is never called on a null response.
                if(bean == null){
                    mvpView.loadDataFail();
                    return;
                }
                if(!bean.isError()){
                    if(bean.getData() != null){
                        TopicDetailsBean resultBean = bean.getData();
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
        });
    }
    /**
     * Fire-and-forget click report with the type "item": it shows no loading and discards the
     * result and any error.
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
