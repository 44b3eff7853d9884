/*
 * Shows filter history items as rows with title, site name and a relative time.
 * AlertItemListAdapter uses the same row layout.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.FilterListBean;
import today.tophub.app.utils.TimeUtil;

public class TophubFilterHistoryListAdapter extends BaseQuickAdapter<FilterListBean.ItemsBean, BaseViewHolder> {

    public TophubFilterHistoryListAdapter(List<FilterListBean.ItemsBean> data) {
        super(R.layout.item_tophub_filter_history_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterListBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_extra, item.getSitename());
        // String.valueOf turns the bean's time into text, which TimeUtil.getTimeStateNew formats
        // for display; the layout's tv_time shows the result.
        helper.setText(R.id.tv_time, TimeUtil.getTimeStateNew(String.valueOf(item.getTime())));
    }
}
