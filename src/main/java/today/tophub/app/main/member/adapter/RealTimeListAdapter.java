/*
 * Shows a ranked real-time list. Each row has a one-based rank number, the title, and the site
 * name joined to the view count.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.RealTimeListBean;

public class RealTimeListAdapter extends BaseQuickAdapter<RealTimeListBean.ItemsBean, BaseViewHolder> {

    public RealTimeListAdapter(List<RealTimeListBean.ItemsBean> data) {
        super(R.layout.item_member_real_time_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTimeListBean.ItemsBean item) {
        // The colour depends on layout position: positions 0 to 2 get red rank numbers and every
        // later row gets the yellow colour.
        if(helper.getLayoutPosition() < 3) {
            helper.setTextColor(R.id.tv_index, helper.itemView.getResources().getColor(R.color.color_FF0000));
        } else {
            helper.setTextColor(R.id.tv_index, helper.itemView.getResources().getColor(R.color.color_FACC40));
        }
        // The rank is the position plus one, so position 0 shows "1". Appending "" turns the int
        // into text.
        helper.setText(R.id.tv_index, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_title, item.getTitle());
        // Joins site name and views with a middle dot, for example "site ‧ 1200".
        helper.setText(R.id.tv_extra, item.getSitename() + " ‧ " + item.getViews());
    }
}
