/*
 * Fetches pages of the newest hot-search words from the tophub API and routes each reply to
 * HotSearchView through the inherited mvpView. Both overloads give an observable and an observer
 * to addSubscription from BasePresenterImpl and handle replies the same way. A null body or null
 * data leads to loadDataFail(), a reply flagged by isError() passes its message to
 * loadDataFail(String), and data goes to loadData. hideLoading runs only from onComplete.
 */
package today.tophub.app.main.member.hotsearch;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.NetworkNewWordsBean;
import today.tophub.app.utils.WebUrl;

/**
 * Description : 热搜模块
 */
public class HotSearchPresenter extends BasePresenterImpl<HotSearchView> {

    /**
     * Requests one page of the newest hot-search words; the result goes to the view as
     * loadData or one of the two loadDataFail forms.
     */
    public void searchNewWords(int page) {
        // addSubscription subscribes this observer to the request. onSubscribe is empty, so this
        // observer does not keep the Disposable itself.
        addSubscription(WebUrl.apiStoresTophub.searchNewWords(page), new Observer<BaseBean<NetworkNewWordsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Exactly one view callback runs per reply. The branches are checked in order: null
            // bean, error flag, present data, absent data.
            @Override
            public void onNext(BaseBean<NetworkNewWordsBean> bean) {

                if (bean == null){
                    mvpView.loadDataFail();
                    return;
                }else if (bean.isError()){
                    mvpView.loadDataFail(bean.getMsg());
                }else if (bean.getData() != null){
                        if (mvpView != null){
                            mvpView.loadData(bean.getData());
                        }
                }else {
                    mvpView.loadDataFail();
                }
            }

            // RxJava ends a stream with either onError or onComplete, never both. On this path the
            // view gets loadDataFail() and hideLoading is not reached.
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
     * Same flow as the one-argument form, but sends searchWords with the page to narrow the
     * request.
     */
    public void searchNewWords(int page, String searchWords) {
        // The replies are handled exactly as in the one-argument overload; only the API call
        // differs, adding searchWords.
        addSubscription(WebUrl.apiStoresTophub.searchNewWords(page, searchWords), new Observer<BaseBean<NetworkNewWordsBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<NetworkNewWordsBean> bean) {

                if (bean == null){
                    mvpView.loadDataFail();
                    return;
                }else if (bean.isError()){
                    mvpView.loadDataFail(bean.getMsg());
                }else if (bean.getData() != null){
                    if (mvpView != null){
                        mvpView.loadData(bean.getData());
                    }
                }else {
                    mvpView.loadDataFail();
                }
            }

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
}
