/*
 * Callbacks that HotAlertPresenter uses for search results, alert creation, an empty first page,
 * and failures with or without a server message.
 */
package today.tophub.app.main.member.hotalert;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.HotAlertListBean;

public interface HotAlertView extends BaseView {
    void loadData(HotAlertListBean data);

    void loadDataFail();

    void loadDataFail(String msg);

    void submitAlertSucceed();

    void loadNoData();
}
