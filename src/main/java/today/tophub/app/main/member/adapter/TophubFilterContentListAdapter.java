package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;

/**
 * Shows the user's filter keywords, one per row in tv_name, in the same row layout as the alert
 * subscriptions.
 */
public class TophubFilterContentListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TophubFilterContentListAdapter(List<String> data) {
        super(R.layout.item_tophub_alert_my_subscription_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
