/*
 * Sends the search screen's network requests and turns each reply into a SearchView callback.
 * search and getHotSearchList follow the same path. Each shows the loading view and subscribes
 * through addSubscription. On a reply it hides the loading view and calls loadData with the
 * payload. It calls loadDataFail when the reply or its data is null, and loadDataFail with the
 * server message when the reply is flagged as an error. A transport error hides the loading view
 * and calls loadDataFail. stat reports an opened item and ignores every outcome.
 */
package today.tophub.app.main.search;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.search.bean.HotSearchBean;
import today.tophub.app.main.search.bean.SearchResultBean;
import today.tophub.app.utils.WebUrl;

public class SearchPresenter extends BasePresenterImpl<SearchView> {

    /**
     * page and keyword go to the service unchanged; the view decides whether the result replaces
     * or extends its list.
     */
    public void search(int page, String keyword) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.search(page, keyword), new Observer<BaseBean<SearchResultBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<SearchResultBean> searchResultBeanBaseBean) {
                mvpView.hideLoading();
                // Checked in order: missing reply, then error flag, then missing data. Only a
                // reply that passes all three reaches loadData.
                if (searchResultBeanBaseBean == null) {
                    mvpView.loadDataFail();
                } else {
                    if (!searchResultBeanBaseBean.isError()) {
                        if (searchResultBeanBaseBean.getData() != null) {
                            mvpView.loadData(searchResultBeanBaseBean.getData());
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail(searchResultBeanBaseBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                // Hides the loading view again even though onNext already did, which covers a
                // stream that completes without any value.
                mvpView.hideLoading();
            }
        });

    }


    public void getHotSearchList() {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getHotSearchList(), new Observer<BaseBean<HotSearchBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<HotSearchBean> hotSearchBeanBaseBean) {
                mvpView.hideLoading();
                if (hotSearchBeanBaseBean == null) {
                    mvpView.loadDataFail();
                } else {
                    if (!hotSearchBeanBaseBean.isError()) {
                        if (hotSearchBeanBaseBean.getData() != null) {
                            mvpView.loadData(hotSearchBeanBaseBean.getData());
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail(hotSearchBeanBaseBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.hideLoading();
                mvpView.loadDataFail();
            }

            @Override
            public void onComplete() {
                mvpView.hideLoading();
            }
        });

    }

    /**
     * Fire-and-forget: no loading view is shown, and both results and errors are ignored, so a
     * failed report never reaches the user.
     */
    public void stat(String itemId) {
        addSubscription(WebUrl.apiStoresTophub.stat("item", itemId), new Observer<String>() {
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
