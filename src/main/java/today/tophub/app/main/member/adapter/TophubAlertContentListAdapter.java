/*
 * Lists the user's alert subscriptions, binding only each alert's name into tv_name; this adapter
 * registers no click targets.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.AlertListBean;

public class TophubAlertContentListAdapter extends BaseQuickAdapter<AlertListBean.AlertsBean, BaseViewHolder> {

    public TophubAlertContentListAdapter(List<AlertListBean.AlertsBean> data) {
        super(R.layout.item_tophub_alert_my_subscription_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertListBean.AlertsBean item) {
    helper.setText(R.id.tv_name, item.getName());
    }
}
