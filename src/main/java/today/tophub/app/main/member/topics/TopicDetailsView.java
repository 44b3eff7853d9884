/*
 * Callbacks for the topic details screen: loadItems receives the parsed details, and loadDataFail
 * reports any failed request.
 */
package today.tophub.app.main.member.topics;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.TopicDetailsBean;

public interface TopicDetailsView extends BaseView{

    void loadItems(TopicDetailsBean bean);

    void loadDataFail();
}
