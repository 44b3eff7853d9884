/*
 * Shows followed nodes in a draggable list. Each row gets the name with its display text, the
 * logo, and a badge counting items. The badge compares the node's current item count with the
 * count saved under its hashid when the node was last opened.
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
import today.tophub.app.main.explore.bean.NodeBean;

/**
 * 关注的节点：名称、图标和上次打开后新增的条数；行可拖动排序
 */
public class FollowAdapter extends BaseItemDraggableAdapter<NodeBean, BaseViewHolder> {

    public FollowAdapter(List<NodeBean> data) {
        super(R.layout.item_follow_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NodeBean item) {
        // 上次打开节点时记下的条数，以 hashid 为键；0 表示从未打开过
        int total = SPUtils.getInstance().getInt(item.getHashid(), 0);
        // Rows are recycled, so the badge is cleared first; otherwise a row would keep the count
        // of the node it showed before.
        helper.setText(R.id.tv_count, "");
        if (total == 0) {
            if (item.getItems() != 0) {
                helper.setText(R.id.tv_count, item.getItems() + "");
            }
        } else {
            // 打开过：只显示此后新增的条数
            int count = item.getItems() - total;
            // For example, items 120 with a saved 100 gives "20"; a saved 130 gives -10, and the
            // badge stays empty.
            if (count > 0) {
                helper.setText(R.id.tv_count, count + "");
            }
        }
        helper.setText(R.id.tv_name, item.getName() + " " + item.getDisplay());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);
        Glide.with(mContext.getApplicationContext())
                .load(item.getLogo())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_logo));
    }
}
