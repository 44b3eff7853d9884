/*
 * Callbacks a presenter uses to hand a screen a node list, report failure, or confirm an
 * unsubscribe.
 */
package today.tophub.app.main.follow;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.follow.bean.FollowNodeListBean;

public interface FollowView extends BaseView {
    void loadData(FollowNodeListBean followNodeListBean);

    void loadDataFail();

    void loadDataFail(String msg);

    void unsubscribeSucceed();
}
