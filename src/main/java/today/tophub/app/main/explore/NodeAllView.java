/*
 * Callbacks through which a presenter delivers a node list, reports failure with or without a
 * server message, and confirms a follow or an unfollow.
 */
package today.tophub.app.main.explore;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.follow.bean.FollowNodeListBean;

public interface NodeAllView extends BaseView {

    void loadData(FollowNodeListBean data);

    void loadDataFail();

    void loadDataFail(String msg);

    void followSucceed();

    void unfollowSucceed();
}
