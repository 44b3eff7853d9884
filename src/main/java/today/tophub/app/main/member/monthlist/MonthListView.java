/*
 * The contract MonthListPresenter calls back on: either a loaded list or a failure with no detail.
 */
package today.tophub.app.main.member.monthlist;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.RealTimeListBean;

public interface MonthListView extends BaseView {

    void loadItems(RealTimeListBean bean);

    void loadDataFail();
}
