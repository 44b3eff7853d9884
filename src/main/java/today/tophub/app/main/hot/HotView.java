package today.tophub.app.main.hot;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.AccountInfoBean;
import today.tophub.app.main.node.bean.NodeListBean;

/**
 * Callbacks from HotPresenter for the hot list and for syncing account rights.
 */
public interface HotView extends BaseView {

    /**
     * 加载节点热榜数据
     * @param nodeListBean 新热榜数据
     * @param page         这批数据的页码
     */
    void loadItems(NodeListBean nodeListBean, int page);

    /**
     * 加载数据失败
     */
    void loadDataFail();

    /**
     * 同步用户权益configuration
     * @param data 用户权益信息
     */
    void loadAccountInfo(AccountInfoBean data);

}
