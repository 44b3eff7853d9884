/*
 * Swipe-back counterpart of BaseMvpActivity: it reuses createPresenter to build the presenter from
 * the second type argument, attaches this activity as the view before the parent onCreate, and
 * detaches it after destruction.
 */
package today.tophub.app.base;

import android.os.Bundle;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;
import com.nornenix.fastdevelop.basemodule.base.ui.BaseMvpActivity;
import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

/**
 * 可侧滑返回的 MVP Activity：创建并绑定第二个泛型参数对应的 Presenter
 */
public abstract class BaseSwipeBackMvpActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseSwipeBackActivity implements BaseView {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // For a concrete subclass, the direct superclass is this class, so index 1 resolves to P.
        mvpPresenter = BaseMvpActivity.createPresenter(this);
        mvpPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
