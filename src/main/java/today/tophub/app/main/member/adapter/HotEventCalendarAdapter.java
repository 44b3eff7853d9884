/*
 * Shows event calendar entries with start time and name. The creator id decides which of two icons
 * is visible.
 */
package today.tophub.app.main.member.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.HotEventCalendarBean;

public class HotEventCalendarAdapter extends BaseQuickAdapter<HotEventCalendarBean, BaseViewHolder> {

    public HotEventCalendarAdapter(List<HotEventCalendarBean> data) {
        super(R.layout.item_hot_event_calendar_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotEventCalendarBean item) {
        helper.setText(R.id.tv_time, item.getStart_time());
        helper.setText(R.id.tv_name, item.getName());
        // Any create_uid other than the string "0" shows the delete icon in iv_img and hides
        // iv_img2. A null id also takes this branch, since TextUtils.equals treats null as unequal
        // to "0". Exactly "0" hides iv_img and shows iv_img2.
        if(!TextUtils.equals("0", item.getCreate_uid())) {
            helper.setVisible(R.id.iv_img, true);
            helper.setVisible(R.id.iv_img2, false);
            helper.setImageResource(R.id.iv_img, R.mipmap.ic_delete_event);
        } else {
            helper.setVisible(R.id.iv_img, false);
            helper.setVisible(R.id.iv_img2, true);
        }
        // The click target is registered on every row, but a hidden iv_img gives the user nothing
        // to tap.
        helper.addOnClickListener(R.id.iv_img);
    }
}
