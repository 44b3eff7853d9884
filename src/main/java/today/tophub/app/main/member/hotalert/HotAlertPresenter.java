/*
 * Searches hot alerts page by page and creates new alerts, turning each BaseBean reply into a
 * HotAlertView callback. Failures are sorted three ways: an empty first page of the two-argument
 * search becomes loadNoData, and an error reply passes the server's message to
 * loadDataFail(String). Every other failure uses the plain loadDataFail. The two search methods
 * call hideLoading on completion but leave showLoading to whoever starts the search, while
 * submitAlert opens and closes the indicator itself.
 */
package today.tophub.app.main.member.hotalert;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.HotAlertListBean;
import today.tophub.app.utils.WebUrl;

public class HotAlertPresenter extends BasePresenterImpl<HotAlertView> {
    /**
     * On page 1, a null reply or null data means the search found nothing, so the view shows its
     * empty state. On a later page the same case is a failure. For example, page 1 with no data
     * calls loadNoData, while page 3 with no data calls loadDataFail.
     */
    public void searchHotAlert(String type, final int page) {
        addSubscription(WebUrl.apiStoresTophub.getHotAlertList(type, page), new Observer<BaseBean<HotAlertListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<HotAlertListBean> baseBean) {
                if (null == baseBean) {
                    if (1 == page) {
                        mvpView.loadNoData();
                    } else {
                        mvpView.loadDataFail();
                    }
                    return;
                }

                // A non-error reply with data is handed over whole, so the same loadData call
                // serves the first page and later ones.
                if (!baseBean.isError()) {
                    if (baseBean.getData() != null) {
                        if (mvpView != null) {
                            mvpView.loadData(baseBean.getData());
                        }
                    } else {
                        if (1 == page) {
                            mvpView.loadNoData();
                        } else {
                            mvpView.loadDataFail();
                        }
                    }
                } else {
                    // An error reply keeps the server's message for the view, whatever the page.
                    mvpView.loadDataFail(baseBean.getMsg());
                }
            }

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
     * Variant that also sends a keyword. Unlike the two-argument version it never calls loadNoData,
     * so an empty reply is a failure even on page one.
     */
    public void searchHotAlert(String type, final int page,String keyword) {
        addSubscription(WebUrl.apiStoresTophub.getHotAlertList(type, page,keyword), new Observer<BaseBean<HotAlertListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean<HotAlertListBean> baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                if (!baseBean.isError()) {
                    if (baseBean.getData() != null) {
                        if (mvpView != null) {
                            mvpView.loadData(baseBean.getData());
                        }
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail(baseBean.getMsg());
                }
            }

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
     * Creates an alert for searchKey. Success needs only a non-error reply, and a refused request
     * shows the server's message through loadDataFail(String).
     */
    public void submitAlert(String searchKey) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.alertsCreate(searchKey), new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                if (!baseBean.isError()) {
                    mvpView.submitAlertSucceed();
                } else {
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
