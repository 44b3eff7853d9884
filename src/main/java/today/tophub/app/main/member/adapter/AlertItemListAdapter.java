/*
 * Shows alert items as rows with title, site name and a relative time, using the same row layout
 * as the filter history list.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.AlertBean;
import today.tophub.app.utils.TimeUtil;

public class AlertItemListAdapter extends BaseQuickAdapter<AlertBean.ItemsBean, BaseViewHolder> {

    public AlertItemListAdapter(List<AlertBean.ItemsBean> data) {
        // Uses the same row layout as TophubFilterHistoryListAdapter, so both screens share
        // tv_title, tv_extra and tv_time.
        super(R.layout.item_tophub_filter_history_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_extra, item.getSitename());
        // The time is turned into text with String.valueOf before TimeUtil formats it for display.
        helper.setText(R.id.tv_time, TimeUtil.getTimeStateNew(String.valueOf(item.getTime())));
    }
}
