/*
 * Binds hot-search keyword strings into item_hot_search rows, showing each row's 1-based rank
 * beside the keyword. The rank badge gets one of three fixed background colours for the first
 * three positions and a shared fallback colour for every later one, with white text throughout.
 */
package today.tophub.app.main.search.adapter;

import android.graphics.Color;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;

public class HotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotSearchAdapter(List<String> data) {
        super(R.layout.item_hot_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RadiusTextView tvIndex = helper.getView(R.id.tv_index);
        // Only layout positions 0, 1 and 2 get their own badge background; from position 3 on,
        // every row shares the else branch's colour. Text colour is white in both branches.
        if (helper.getLayoutPosition() < 3) {
            switch (helper.getLayoutPosition()) {
                case 0:
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ea4361"));
                    break;
                case 1:
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ee7f39"));
                    break;
                case 2:
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#f3ae3d"));
                    break;
            }
            tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
        } else {
            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#b5b5b5"));
            tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
        }

        // The rank is layout position plus one, so position 0 shows "1" and position 3 shows "4".
        // Adding the empty string turns the int into text for setText.
        helper.setText(R.id.tv_index, (helper.getLayoutPosition() + 1) + "");

        helper.setText(R.id.tv_title, item);

    }

}
