/*
 * Callbacks for the explore list: its sections, or a failure with or without a message to show.
 */
package today.tophub.app.main.explore;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import java.util.List;

import today.tophub.app.main.explore.bean.ExploreBean;

public interface ExploreView extends BaseView {
	
	void loadData(List<ExploreBean.SectionNodesBean> sections);

	void loadDataFail(String message);
	
	void loadDataFail();
}
