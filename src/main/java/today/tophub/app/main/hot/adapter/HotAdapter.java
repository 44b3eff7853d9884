/*
 * Binds each NodeItemBean into an item_hot_list row: the title and formatted time go to text
 * views, and the logo is loaded through Glide. The row position and the item's fold flag decide
 * the flags for the logo, time and divider views. Logo taps are registered as child clicks for the
 * adapter's listeners.
 */
package today.tophub.app.main.hot.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.utils.TimeUtil;

public class HotAdapter extends BaseQuickAdapter<NodeItemBean, BaseViewHolder> {

    public HotAdapter(List<NodeItemBean> data) {
        super(R.layout.item_hot_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NodeItemBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The time value is turned into a string by concatenation before it is formatted.
        helper.setText(R.id.tv_time, TimeUtil.getTimeStateNew(item.getTime()+""));


        // Holders are reused, so every branch sets all of its flags again. Row 0 ignores the fold
        // value and takes the unfolded flags, plus false for line_top. In the other branches,
        // line_all always gets the opposite flag to the logo and time.
        if (helper.getLayoutPosition() > 0){
            // a recycled first-row holder gets its top divider back
            helper.setGone(R.id.line_top, true);
            if (item.getIsfold() == 1){
                helper.setGone(R.id.iv_logo, false);
                helper.setGone(R.id.tv_time, false);
                helper.setGone(R.id.line_all, true);
            }else {
                helper.setGone(R.id.iv_logo, true);
                helper.setGone(R.id.tv_time, true);
                helper.setGone(R.id.line_all, false);
            }
        }else {
            helper.setGone(R.id.iv_logo, true);
            helper.setGone(R.id.tv_time, true);
            helper.setGone(R.id.line_top, false);
            helper.setGone(R.id.line_all, false);
        }


        // The placeholder is shown while the logo loads and again if the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder);
        Glide.with(mContext.getApplicationContext())
                .load(item.getLogo())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_logo));

        helper.addOnClickListener(R.id.iv_logo);
    }
}
