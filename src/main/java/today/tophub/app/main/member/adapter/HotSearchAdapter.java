/*
 * Fills each row of the hot search list for network new words with the item's title, shown in
 * tv_name; no other fields or click targets are bound.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.NetworkNewWordsBean;

public class HotSearchAdapter extends BaseQuickAdapter<NetworkNewWordsBean.ItemsBean, BaseViewHolder> {

    public HotSearchAdapter(List<NetworkNewWordsBean.ItemsBean> data) {
        super(R.layout.item_network_new_word_hot_search_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NetworkNewWordsBean.ItemsBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
    }
}
