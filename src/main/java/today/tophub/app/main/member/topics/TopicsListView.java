/*
 * Callbacks for the topic list screen: loadItems gets one page of results, and loadDataFail
 * reports a failed response or one with no data.
 */
package today.tophub.app.main.member.topics;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.TopicListBean;

public interface TopicsListView extends BaseView {
    void loadItems(TopicListBean bean);

    void loadDataFail();
}
