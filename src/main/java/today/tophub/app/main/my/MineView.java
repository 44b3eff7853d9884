/*
 * Callbacks MinePresenter uses to deliver the collection list or a failure.
 */
package today.tophub.app.main.my;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

public interface MineView extends BaseView {
    void loadData(MyCollectBean data);

    void loadDataFail();
}
