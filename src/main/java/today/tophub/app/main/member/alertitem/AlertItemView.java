/*
 * Callbacks AlertItemPresenter uses to deliver a loaded AlertBean or to signal that loading the
 * alert failed.
 */
package today.tophub.app.main.member.alertitem;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.AlertBean;

public interface AlertItemView extends BaseView {
    void loadItems(AlertBean bean);

    void loadDataFail();
}
