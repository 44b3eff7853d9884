/*
 * Lists hot alert entries by name and makes each row's image a separate tap target.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.HotAlertListBean;

public class HotAlertAdapter extends BaseQuickAdapter<HotAlertListBean.ItemsBean, BaseViewHolder> {

    public HotAlertAdapter(List<HotAlertListBean.ItemsBean> data) {
        super(R.layout.item_hot_alert_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotAlertListBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Taps on iv_img go to the adapter's item-child click listener, not the whole-row click
        // listener.
        helper.addOnClickListener(R.id.iv_img);
    }
}
