/*
 * Binds each notification entry to a row in the notification center list. The entry's description
 * goes into tv_title, its title into tv_extra, and its numeric time into tv_time after formatting.
 */
package today.tophub.app.main.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.my.bean.NotificationCenterBean;
import today.tophub.app.utils.TimeUtil;

public class NotificationCenterListAdapter extends BaseQuickAdapter<NotificationCenterBean.ItemsBean, BaseViewHolder> {

    public NotificationCenterListAdapter(List<NotificationCenterBean.ItemsBean> data) {
        super(R.layout.item_notification_center_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationCenterBean.ItemsBean item) {
        // The description fills the main title view; the entry's own title goes into the secondary
        // tv_extra view.
        helper.setText(R.id.tv_title, item.getDescription());
        helper.setText(R.id.tv_extra, item.getTitle());
        // The numeric time is turned into its decimal string before TimeUtil formats it for
        // display.
        helper.setText(R.id.tv_time, TimeUtil.getTimeStateNew(String.valueOf(item.getTime())));
    }
}
