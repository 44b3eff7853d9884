/*
 * Shows a list of topics. Each row has the title, the description, and a line that joins the extra
 * text to a relative time.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.TopicListBean;
import today.tophub.app.utils.TimeUtil;

public class TopicsListAdapter extends BaseQuickAdapter<TopicListBean.ItemsBean, BaseViewHolder> {

    public TopicsListAdapter(List<TopicListBean.ItemsBean> data) {
        super(R.layout.item_member_topics_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicListBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getDescription());
        // Builds the footer as extra text, a middle dot, then the relative time from TimeUtil, for
        // example "extra ‧ <formatted time>".
        helper.setText(R.id.tv_extra, item.getExtra() + " ‧ " + TimeUtil.getTimeStateNew(String.valueOf(item.getTime())));
    }
}
