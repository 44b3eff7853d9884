/*
 * Callbacks the filter presenter calls on its screen: one shows the loaded filter list, two report
 * failure with or without a server message, and one each reports a successful create, delete or
 * toggle.
 */
package today.tophub.app.main.member.tophubfilter;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.member.bean.FilterListBean;

public interface TophubFilterView extends BaseView{

    void loadItems(FilterListBean bean);

    void loadDataFail();

    void loadDataFail(String msg);

    /**
     * 提交订阅成功
     */
    void submitFilterSucceed();
    /**
     * 删除订阅成功
     */
    void deleteFilterSucceed();
    /**
     * 打开/关闭订阅成功
     */
    void openFilterSucceed();
}
