/*
 * Shows the alert history as rows with title, site name and a relative time. It has its own
 * polymerization row layout rather than the filter history one.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.AlertListBean;
import today.tophub.app.utils.TimeUtil;

public class TophubAlertHistoryListAdapter extends BaseQuickAdapter<AlertListBean.ItemsBean, BaseViewHolder> {

    public TophubAlertHistoryListAdapter(List<AlertListBean.ItemsBean> data) {
        super(R.layout.item_tophub_alert_polymerization_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertListBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_extra, item.getSitename());
        // String.valueOf turns the bean's time into text, which TimeUtil.getTimeStateNew then
        // formats as a relative display time.
        helper.setText(R.id.tv_time, TimeUtil.getTimeStateNew(String.valueOf(item.getTime())));
    }
}
