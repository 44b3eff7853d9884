/*
 * Callbacks TophubAlertPresenter uses for the alert list, for create and delete results, and for
 * failures with or without a server message.
 */
package today.tophub.app.main.member.tophubalert;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.AlertListBean;

public interface TophubAlertView extends BaseView {
    void loadItems(AlertListBean alertListBean);

    void loadDataFail();

    void submitAlertSucceed();

    void deleteAlertSucceed();

    /**
     * Receives the server's message when a create or delete reply is flagged as an error.
     */
    void loadDataFail(String msg);
}
