/*
 * Callbacks DailyListPresenter uses to hand over a loaded list or to report that the load failed.
 */
package today.tophub.app.main.member.dailylist;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.RealTimeListBean;

public interface DailyListView extends BaseView {
    void loadItems(RealTimeListBean bean);

    void loadDataFail();
}
