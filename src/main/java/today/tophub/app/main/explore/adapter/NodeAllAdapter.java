/*
 * Binds each node to a row that shows its name and display text joined by a space, its logo loaded
 * by Glide with a placeholder during loading and on error, and a follow icon. Taps on the icon go
 * to the adapter's child-click listener.
 */
package today.tophub.app.main.explore.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.explore.bean.NodeBean;

public class NodeAllAdapter extends BaseQuickAdapter<NodeBean, BaseViewHolder> {


    public NodeAllAdapter(List<NodeBean> data) {
        super(R.layout.item_node_all_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeBean item) {
        helper.setText(R.id.tv_name,item.getName()+" "+item.getDisplay())
                .addOnClickListener(R.id.iv_right);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);
        Glide.with(mContext).load(item.getLogo()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_logo));
        // Both branches set the icon, so a recycled row never keeps the previous node's state. Any
        // value other than 1 shows as not followed.
        if (item.getIsfollow() == 1){
            ((ImageView)helper.getView(R.id.iv_right)).setImageResource(R.mipmap.favor_fill);
        }else {
            ((ImageView)helper.getView(R.id.iv_right)).setImageResource(R.mipmap.unfavor);
        }
    }
}
