/*
 * Callbacks MyCollectPresenter uses for list results, failures with or without server text, and
 * unbookmark success.
 */
package today.tophub.app.main.my;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

public interface MyCollectView extends BaseView{
    void loadData(MyCollectBean data);

    void loadDataFail(String msg);

    void loadDataFail();

    void unCollectSucceed();
}
