/*
 * Fetches one page of transaction records and passes the whole TransactionRecordBean to
 * TransactionRecordView.loadItems. A null reply, an error reply or missing data is reported
 * through loadDataFail.
 */
package today.tophub.app.main.member.gopro;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.member.bean.TransactionRecordBean;
import today.tophub.app.utils.WebUrl;

public class TransactionRecordPresenter extends BasePresenterImpl<TransactionRecordView> {
    /**
     * The page number is sent as given and the presenter keeps no paging state, so the caller
     * tracks which page to ask for next. Missing data counts as failure on every page, including
     * the first, rather than as an empty result.
     */
    public void getTransactionRecordList(final int page) {
        mvpView.showLoading();
        addSubscription(WebUrl.apiStoresTophub.getTransactionRecordList(page), new Observer<BaseBean<TransactionRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseBean<TransactionRecordBean> baseBean) {
                if (null == baseBean) {
                    mvpView.loadDataFail();
                    return;
                }

                if (!baseBean.isError()) {
                    if (baseBean.getData() != null) {
                        TransactionRecordBean recordBean = baseBean.getData();
                        if (null != recordBean) {
                            if (mvpView != null) {
                                mvpView.loadItems(recordBean);
                            }
                        } else {
                            mvpView.loadDataFail();
                        }
                    } else {
                        mvpView.loadDataFail();
                    }
                } else {
                    mvpView.loadDataFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                mvpView.loadDataFail();
            }

            // Closes the loading indicator shown at the start of the request once the stream
            // completes normally.
            @Override
            public void onComplete() {
                if (mvpView != null) {
                    mvpView.hideLoading();
                }
            }
        });
    }
}
