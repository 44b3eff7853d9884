/*
 * Lists saved search-history entries. Each row shows the entry's name and stores its id as the
 * title view's tag, so click handling can read the id back from the view. Taps on the row's delete
 * icon are routed to the adapter's child-click listener.
 */
package today.tophub.app.main.search.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.search.bean.SearchHistoryBean;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter(List<SearchHistoryBean> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {

        TextView tvTitle = helper.getView(R.id.tv_title);

        helper.setText(R.id.tv_title, item.getName());
        tvTitle.setTag(item.getId());

        // Registering iv_delete sends its taps to the item child-click listener rather than the
        // row click, so one row can be removed without being opened.
        helper.addOnClickListener(R.id.iv_delete);

    }
}
