/*
 * Callbacks the notification list presenter uses to hand one page of results to its screen, or to
 * report that loading failed.
 */
package today.tophub.app.main.my.notificationcenter;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.my.bean.NotificationCenterBean;

public interface NotificationCenterListView extends BaseView {
    /**
     * 加载数据
     *
     * @param data
     */
    void loadItems(NotificationCenterBean data);
    /**
     * 获取数据失败
     */
    void loadDataFail();

}
