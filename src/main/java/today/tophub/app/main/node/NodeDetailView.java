/*
 * Callbacks the node-detail presenter invokes: detail data or failure, with or without a server
 * message, history-page data or failure, and follow/unfollow success.
 */
package today.tophub.app.main.node;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.node.bean.NodeDetailListBean;
import today.tophub.app.main.node.bean.NodeListBean;

public interface NodeDetailView extends BaseView {

    void loadData(NodeDetailListBean nodeDetailListBean);

    void loadDataFail();

    void loadDataFail(String errMsg);

    void loadHistoryData(NodeListBean nodeListBean);

    void loadHistoryDataFail();

    void followSucceed();

    void unfollowSucceed();

}
