/*
 * Callbacks for RSS node submission: success, or failure with an optional server message.
 */
package today.tophub.app.main.follow;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

public interface CreateNodeView extends BaseView {


    void submitRSSNodeSucceed();

    void loadDataFail();

    void loadDataFail(String msg);
}
