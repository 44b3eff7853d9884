/*
 * Fetches the explore sections and turns the reply into exactly one view call.
 */
package today.tophub.app.main.explore;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import today.tophub.app.base.BaseBean;
import today.tophub.app.main.explore.bean.ExploreBean;
import today.tophub.app.utils.WebUrl;

public class ExplorePresenter extends BasePresenterImpl<ExploreView> {
	
	/**
	 * 获取发现页里面的节点列表内容
	 */
	public void getExploreList() {
		addSubscription(WebUrl.apiStoresTophub.getExploreList(), new Observer<BaseBean<ExploreBean>>() {
			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(BaseBean<ExploreBean> bean) {
				// A missing reply or missing data gives loadDataFail(), an error reply gives
				// loadDataFail with its message, onError gives loadDataFail(), and only a
				// non-error reply with data reaches loadData.
				if (bean == null) {
					mvpView.loadDataFail();
					return;
				}
				if (!bean.isError()) {
					if (bean.getData() != null) {// 请求成功，数据正常
						mvpView.loadData(bean.getData().getSection_nodes());
					} else {//请求成功，数据有误
						mvpView.loadDataFail();
					}
				} else {// 请求失败
					mvpView.loadDataFail(bean.getMsg());
				}
			}

			@Override
			public void onError(Throwable e) {
				mvpView.loadDataFail();
			}

			@Override
			public void onComplete() {

			}
		});
	}
}
