/*
 * Callbacks HotSearchPresenter uses to deliver a page of new words or to report a failure, with a
 * server message when there is one.
 */
package today.tophub.app.main.member.hotsearch;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.NetworkNewWordsBean;

/**
 * Description : 热搜模块
 */
public interface HotSearchView extends BaseView{

    void loadData(NetworkNewWordsBean itemsBean);

    void loadDataFail(String msg);

    void loadDataFail();
}
