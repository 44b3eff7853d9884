/*
 * Callbacks RecordsListPresenter uses to deliver the fetched CNodesBean or report a failure, with
 * or without a message.
 */
package today.tophub.app.main.follow;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.follow.bean.CNodesBean;

/** 提交记录 */
public interface RecordsListView extends BaseView {

    void loadData(CNodesBean cNodesBean);

    void loadDataFail();

    void loadDataFail(String msg);

}
