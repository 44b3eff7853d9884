/*
 * Shows purchasable membership products as selectable cards. Each card has a title, promotional
 * text, a discounted price and a struck-through original price. The selected look comes from the
 * item's selected flag, and the title colour follows the current theme reported by
 * ThemeChangeUtil.
 */
package today.tophub.app.main.member.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.member.bean.ProductListBean;
import today.tophub.app.utils.ThemeChangeUtil;

public class GoProAdapter extends BaseQuickAdapter<ProductListBean, BaseViewHolder> {

    public GoProAdapter(List<ProductListBean> data) {
        super(R.layout.item_pay_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductListBean item) {
    RadiusRelativeLayout rootView = helper.getView(R.id.root_view);
        // Both branches set the state explicitly because rows are recycled and would otherwise
        // keep the previous item's selected look.
        if (item.isSelected()) {
            rootView.setSelected(true);
        } else {
            rootView.setSelected(false);
        }
        // Black is the fallback, so TwoTheme and any theme not listed below keep a black title.
        int color = helper.itemView.getResources().getColor(R.color.color_black_000000);
        helper.setText(R.id.tv_title, item.getTitle());
        switch (ThemeChangeUtil.getTheme()) {
            case R.style.TwoTheme:
                color = helper.itemView.getResources().getColor(R.color.color_black_000000);
                break;
            // These three themes all switch the title to white.
            case R.style.ThreeTheme:
            case R.style.OneTheme:
            case R.style.FourTheme:
                color = helper.itemView.getResources().getColor(R.color.color_white);
                break;
            default:
                break;
        }
        helper.setTextColor(R.id.tv_title, color);
        helper.setText(R.id.tv_extra, item.getTitle() + "享受今日热榜全部特权");
        // Prices are joined exactly as the bean's getters return them, with no number formatting
        // here.
        helper.setText(R.id.tv_price, "特惠价 ￥" + item.getPrice());
        helper.setText(R.id.tv_org_price, "￥" + item.getOrg_price());
        TextView tvOrgPrice = helper.getView(R.id.tv_org_price);
        // Strikes through the original price so it reads as the amount before the discount.
        tvOrgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
