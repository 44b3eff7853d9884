/*
 * Callbacks for the weekly list presenter: loadItems takes the parsed hot-item list, and
 * loadDataFail reports any failed request.
 */
package today.tophub.app.main.member.weeklist;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.RealTimeListBean;

public interface WeekListView extends BaseView{

    void loadItems(RealTimeListBean bean);

    void loadDataFail();
}
