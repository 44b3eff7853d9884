/*
 * Binds each followed node entry to a draggable list row: a count badge, the name plus display
 * text, and a logo loaded by Glide. The badge shows the raw item count, or its difference from a
 * number kept in SPUtils under the hashid.
 */
package today.tophub.app.main.follow.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.follow.bean.CNodesBean;

public class RecordsListAdapter extends BaseItemDraggableAdapter<CNodesBean.ItemsBean, BaseViewHolder> {

    public RecordsListAdapter(List<CNodesBean.ItemsBean> data) {
        super(R.layout.item_follow_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CNodesBean.ItemsBean item) {
        // A missing key reads as 0, which counts as no stored number.
        int total = SPUtils.getInstance().getInt(item.getHashid(), 0);
        // Cleared first because rows are recycled; otherwise a stale count would stay when no
        // branch sets one.
        helper.setText(R.id.tv_count, "");
        if (total == 0) {
            if (item.getItems() != 0) {
                helper.setText(R.id.tv_count, item.getItems() + "");
            }
        } else {
            // E.g. 15 items with 12 stored shows 3; equal numbers leave the badge blank.
            int count = item.getItems() - total;
            if (count != 0) {
                helper.setText(R.id.tv_count, count + "");
            }
        }
        helper.setText(R.id.tv_name, item.getName()+" "+item.getDisplay());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);
        Glide.with(mContext.getApplicationContext())
                .load(item.getLogo())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_logo));
    }

}
