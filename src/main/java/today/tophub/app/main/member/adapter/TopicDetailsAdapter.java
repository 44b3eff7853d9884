/*
 * Shows the documents inside a topic, one row each, with site name, document title and a relative
 * time.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.TopicDetailsBean;
import today.tophub.app.utils.TimeUtil;

public class TopicDetailsAdapter extends BaseQuickAdapter<TopicDetailsBean.DocArrayBean, BaseViewHolder> {

    public TopicDetailsAdapter(List<TopicDetailsBean.DocArrayBean> data) {
        super(R.layout.item_member_topic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailsBean.DocArrayBean item) {
        // The fields are swapped compared with the other list adapters here: the site name goes in
        // tv_title and the document title goes in tv_extra.
        helper.setText(R.id.tv_title, item.getSitename());
        helper.setText(R.id.tv_extra, item.getTitle());
        helper.setText(R.id.tv_time, TimeUtil.getTimeStateNew(String.valueOf(item.getTime())));
    }
}
