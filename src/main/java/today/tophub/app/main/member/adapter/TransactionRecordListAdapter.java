/*
 * Shows transaction records as rows holding the purchased title and a single line with the payment
 * time and the amount paid.
 */
package today.tophub.app.main.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.TransactionRecordBean;
import today.tophub.app.utils.TimeUtil;

public class TransactionRecordListAdapter extends BaseQuickAdapter<TransactionRecordBean.ItemsBean, BaseViewHolder> {

    public TransactionRecordListAdapter(List<TransactionRecordBean.ItemsBean> data) {
        super(R.layout.item_transaction_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionRecordBean.ItemsBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The line reads "于 <relative pay time> 支付￥ <price>". It uses pay_time rather than any
        // other timestamp, and the price is inserted exactly as the bean's getter returns it.
        helper.setText(R.id.tv_extra, "于 " + TimeUtil.getTimeStateNew(String.valueOf(item.getPay_time())) + " 支付￥ " + item.getPrice());
    }
}
