/*
 * Callbacks for TransactionRecordPresenter: one page of records on success, loadDataFail
 * otherwise.
 */
package today.tophub.app.main.member.gopro;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.TransactionRecordBean;

public interface TransactionRecordView extends BaseView {
    void loadDataFail();

    void loadItems(TransactionRecordBean recordBean);
}
