/*
 * Reports an opened history item to the stat endpoint with the type "item" and the item's id.
 */
package today.tophub.app.main.my.history;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.utils.WebUrl;

/**
 * 阅读历史：列表在本地，这里只上报打开的条目
 */
public class HistoryPresenter extends BasePresenterImpl<HistoryView> {

    public void stat(String itemId) {
        addSubscription(WebUrl.apiStoresTophub.stat("item", itemId), new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String o) {

            }

            // Errors are swallowed, so a failed report shows nothing to the user and is not
            // retried.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
