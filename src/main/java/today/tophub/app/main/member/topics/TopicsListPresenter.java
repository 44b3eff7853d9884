/*
 * Fetches one page of topic packages for the list view. getTopicsItems shows loading and
 * subscribes through addSubscription. When the response is non-null, not flagged as an error and
 * carries data, it calls loadItems; otherwise it calls loadDataFail.
 */
package today.tophub.app.main.member.topics;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.TopicListBean;
import today.tophub.app.utils.WebUrl;

public class TopicsListPresenter extends BasePresenterImpl<TopicsListView> {
    /**
     * 获取主题包列表
     * @param page
     */
    public void getTopicsItems(int page) {
        // page goes to the API as given; the presenter keeps no paging state of its own and checks
        // no range.
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getTopicsItems(page), new Observer<BaseBean<TopicListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<TopicListBean> bean) {
                if(bean == null){
                    mvpView.loadDataFail();
                    return;
                }
                if(!bean.isError()){
                    if(bean.getData() != null){
                        TopicListBean resultBean = bean.getData();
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

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            // Runs only on normal completion; after onError RxJava skips it, so hideLoading is not
            // called here on a transport failure.
            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });
    }
}
