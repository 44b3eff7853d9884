/*
 * Binds a mixed list of node entries to RecyclerView rows, choosing one of ten layouts from each
 * item's type. Seven ranked templates show an index badge styled by the row's layout position,
 * then title and extra text. Some of them also show a thumbnail loaded through Glide, and one
 * shows a description. After filling the text, each ranked template colors the title from the
 * current theme and the entry's read flag. The remaining three types are a history row, a header
 * row and a last-time row, which only set text.
 */
package today.tophub.app.main.node.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.aries.ui.view.radius.RadiusTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.node.bean.NodeListMultiItemBean;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.utils.TimeUtil;

/**
 * Multi-type adapter: each NodeListMultiItemBean reports an item type, and the base adapter
 * inflates the layout registered for that type before calling convert with the row's holder and
 * item.
 */
public class NodeDetailAdapter extends BaseMultiItemQuickAdapter<NodeListMultiItemBean, BaseViewHolder> {

    /**
     * The given list is handed to the base adapter as its backing data; rows are drawn from it in
     * list order.
     */
    public NodeDetailAdapter(List<NodeListMultiItemBean> data) {
        super(data);
        // Each call maps one item-type constant to its row layout, so every type used in the data
        // needs a registration here. Adding a template means adding a line here as well as a case
        // in convert.
        addItemType(NodeListMultiItemBean.TYPE_TEMPLATE_0, R.layout.item_node_list_template0);
        addItemType(NodeListMultiItemBean.TYPE_TEMPLATE_1, R.layout.item_node_list_template1);
        addItemType(NodeListMultiItemBean.TYPE_TEMPLATE_2, R.layout.item_node_list_template2);
        addItemType(NodeListMultiItemBean.TYPE_TEMPLATE_3, R.layout.item_node_list_template3);
        addItemType(NodeListMultiItemBean.TYPE_TEMPLATE_4, R.layout.item_node_list_template4);
        addItemType(NodeListMultiItemBean.TYPE_TEMPLATE_5, R.layout.item_node_list_template5);
        addItemType(NodeListMultiItemBean.TYPE_TEMPLATE_6, R.layout.item_node_list_template6);
        // These three non-ranked types use their own layouts; convert fills only text views in
        // them and never reads the newest-entry bean.
        addItemType(NodeListMultiItemBean.TYPE_HISTORY, R.layout.item_node_list_history);
        addItemType(NodeListMultiItemBean.TYPE_HEAD, R.layout.item_node_list_head);
        addItemType(NodeListMultiItemBean.TYPE_LASTTIME, R.layout.item_node_list_lasttime);
    }

    /**
     * Called for each row as it is bound or rebound. It resolves shared values first, then
     * branches on item type. Because holders are recycled, every view property a case sets must be
     * set on every path through that case, or an older row's value stays visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, NodeListMultiItemBean item) {
        // Read for every row, but only template cases 0 to 6 use it; the history case reads a
        // separate bean, and the head and last-time cases read the item's content string.
        NodeItemBean node = item.getListNewestBean();
        // One options object is used for all thumbnail loads in this call. Placeholder and error
        // share one drawable, so a failed load looks the same as a row still loading.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder);
        // Starting value for the title color. If the current theme matches none of the four theme
        // cases below, the title keeps this color.
        int color = helper.itemView.getResources().getColor(R.color.color_black_000000);
        // This lookup runs for every row type, including 7, 8 and 9, whose layouts may have no
        // tv_index view. The delegate calls are made only inside cases 0 to 6, so a missing view
        // is touched only there.
        RadiusTextView tvIndex = helper.getView(R.id.tv_index);
        // Ten cases, one per registered type; a type outside them leaves the inflated row
        // unfilled.
        switch (item.getItemType()) {
            // Plain numbered row with no thumbnail: the index is shown as text with a trailing
            // dot, and only its text color changes.
            case NodeListMultiItemBean.TYPE_TEMPLATE_0:
                // Layout positions 0 to 3 use the first text color and all later positions the
                // second, so position 3 is still in the first group and position 4 starts the
                // second.
                if (helper.getLayoutPosition() < 4) {
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.color_FF0000));
                } else {
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.color_FACC40));
                }
                // Shows the layout position itself, not the item's index in the data list. For
                // example, the row bound at position 5 reads "5.".
                helper.setText(R.id.tv_index, helper.getLayoutPosition() + ".");
                helper.setText(R.id.tv_title, node.getTitle());
                helper.setText(R.id.tv_extra, node.getExtra());
                // The theme id from ThemeChangeUtil selects a color pair. Within each pair, an
                // isRead value of exactly 1 takes the first color, and every other value takes the
                // second. For example, under ThreeTheme an unread entry gets color_DCDCDC. This
                // block is repeated unchanged in every template case, so a color change must be
                // made in all seven.
                switch (ThemeChangeUtil.getTheme()) {
                    case R.style.TwoTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_black_999999) :
                                helper.itemView.getResources().getColor(R.color.color_black_000000);
                        break;
                    case R.style.ThreeTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_DCDCDC);
                        break;
                    case R.style.FourTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_FEFEFE);
                        break;
                    case R.style.OneTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_white);
                        break;
                    // Unknown theme ids fall through here and keep the starting color set before
                    // the switch.
                    default:
                        break;
                }
                // Applied on every bind, so a recycled row always gets its title color reset for
                // the current entry.
                helper.setTextColor(R.id.tv_title, color);
                break;
            // Badge-style template: the badge background and text color depend on the row's
            // position, and a thumbnail is shown beside the title.
            case NodeListMultiItemBean.TYPE_TEMPLATE_1:
                // Positions 1, 2 and 3 each get their own badge background. Position 0 is also
                // under 4 but matches no inner case, so it keeps whatever background the view
                // already had and only gets the white text.
                if (helper.getLayoutPosition() < 4) {
                    // Worked case: a row bound at layout position 2 gets the "#ee7f39" background,
                    // white text, and the label "2".
                    switch (helper.getLayoutPosition()) {
                        case 1:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ea4361"));
                            break;
                        case 2:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ee7f39"));
                            break;
                        case 3:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#f3ae3d"));
                            break;
                    }
                    // The text color is white in both branches; only the background differs
                    // between the first positions and the rest.
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                } else {
                    // Every position from 4 up shares the single "#b5b5b5" background.
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#b5b5b5"));
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                }
                // Concatenating with an empty string turns the int position into the label, with
                // no trailing dot, unlike templates 0 and 3.
                helper.setText(R.id.tv_index, helper.getLayoutPosition() + "");
                // The load is asynchronous and targets the row's iv_logo view, so the image may
                // arrive after the text. The layouts for templates 1 to 5 must contain iv_logo, or
                // the cast and load fail on a missing view.
                Glide.with(mContext).load(node.getThumbnail()).apply(options).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_title, node.getTitle());
                helper.setText(R.id.tv_extra, node.getExtra());
                switch (ThemeChangeUtil.getTheme()) {
                    case R.style.TwoTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_black_999999) :
                                helper.itemView.getResources().getColor(R.color.color_black_000000);
                        break;
                    case R.style.ThreeTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_DCDCDC);
                        break;
                    case R.style.FourTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_FEFEFE);
                        break;
                    case R.style.OneTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_white);
                        break;
                    default:
                        break;
                }
                helper.setTextColor(R.id.tv_title, color);
                break;
            // Same binding as template 1, including the thumbnail. The two differ only in the
            // layout registered for them.
            case NodeListMultiItemBean.TYPE_TEMPLATE_2:
                if (helper.getLayoutPosition() < 4) {
                    switch (helper.getLayoutPosition()) {
                        case 1:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ea4361"));
                            break;
                        case 2:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ee7f39"));
                            break;
                        case 3:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#f3ae3d"));
                            break;
                    }

                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                } else {
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#b5b5b5"));
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                }
                helper.setText(R.id.tv_index, helper.getLayoutPosition() + "");
                Glide.with(mContext).load(node.getThumbnail()).apply(options).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_title, node.getTitle());
                helper.setText(R.id.tv_extra, node.getExtra());
                switch (ThemeChangeUtil.getTheme()) {
                    case R.style.TwoTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_black_999999) :
                                helper.itemView.getResources().getColor(R.color.color_black_000000);
                        break;
                    case R.style.ThreeTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_DCDCDC);
                        break;
                    case R.style.FourTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_FEFEFE);
                        break;
                    case R.style.OneTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_white);
                        break;
                    default:
                        break;
                }
                helper.setTextColor(R.id.tv_title, color);
                break;
            // Like template 0, with a dotted index text colored by position, but it also loads a
            // thumbnail.
            case NodeListMultiItemBean.TYPE_TEMPLATE_3:
                if (helper.getLayoutPosition() < 4) {
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.color_FF0000));
                } else {
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.color_FACC40));
                }
                // The trailing dot matches template 0. Badge templates show the number alone.
                helper.setText(R.id.tv_index, helper.getLayoutPosition() + ".");
                // Uses the same shared request options, so a failed thumbnail shows the
                // placeholder drawable.
                Glide.with(mContext).load(node.getThumbnail()).apply(options).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_title, node.getTitle());
                helper.setText(R.id.tv_extra, node.getExtra());
                switch (ThemeChangeUtil.getTheme()) {
                    case R.style.TwoTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_black_999999) :
                                helper.itemView.getResources().getColor(R.color.color_black_000000);
                        break;
                    case R.style.ThreeTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_DCDCDC);
                        break;
                    case R.style.FourTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_FEFEFE);
                        break;
                    case R.style.OneTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_white);
                        break;
                    default:
                        break;
                }
                helper.setTextColor(R.id.tv_title, color);
                break;
            // Badge template that adds a description line between the title and the extra text.
            case NodeListMultiItemBean.TYPE_TEMPLATE_4:
                if (helper.getLayoutPosition() < 4) {
                    switch (helper.getLayoutPosition()) {
                        case 1:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ea4361"));
                            break;
                        case 2:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ee7f39"));
                            break;
                        case 3:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#f3ae3d"));
                            break;
                    }
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                } else {
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#b5b5b5"));
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                }
                helper.setText(R.id.tv_index, helper.getLayoutPosition() + "");
                Glide.with(mContext).load(node.getThumbnail()).apply(options).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_title, node.getTitle());
                // Template 4 is the only case that reads the entry's description, and its layout
                // is the only one here bound through tv_desc.
                helper.setText(R.id.tv_desc, node.getDescription());
                helper.setText(R.id.tv_extra, node.getExtra());
                switch (ThemeChangeUtil.getTheme()) {
                    case R.style.TwoTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_black_999999) :
                                helper.itemView.getResources().getColor(R.color.color_black_000000);
                        break;
                    case R.style.ThreeTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_DCDCDC);
                        break;
                    case R.style.FourTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_FEFEFE);
                        break;
                    case R.style.OneTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_white);
                        break;
                    default:
                        break;
                }
                helper.setTextColor(R.id.tv_title, color);
                break;
            // Repeats the template 1 binding on its own layout: position badge, thumbnail, title,
            // extra and theme color.
            case NodeListMultiItemBean.TYPE_TEMPLATE_5:
                if (helper.getLayoutPosition() < 4) {
                    switch (helper.getLayoutPosition()) {
                        case 1:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ea4361"));
                            break;
                        case 2:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ee7f39"));
                            break;
                        case 3:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#f3ae3d"));
                            break;
                    }
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                } else {
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#b5b5b5"));
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                }
                helper.setText(R.id.tv_index, helper.getLayoutPosition() + "");
                Glide.with(mContext).load(node.getThumbnail()).apply(options).into((ImageView) helper.getView(R.id.iv_logo));
                helper.setText(R.id.tv_title, node.getTitle());
                helper.setText(R.id.tv_extra, node.getExtra());
                switch (ThemeChangeUtil.getTheme()) {
                    case R.style.TwoTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_black_999999) :
                                helper.itemView.getResources().getColor(R.color.color_black_000000);
                        break;
                    case R.style.ThreeTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_DCDCDC);
                        break;
                    case R.style.FourTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_FEFEFE);
                        break;
                    case R.style.OneTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_white);
                        break;
                    default:
                        break;
                }
                helper.setTextColor(R.id.tv_title, color);
                break;
            // Badge template without a thumbnail, where the extra text can be hidden.
            case NodeListMultiItemBean.TYPE_TEMPLATE_6:
                if (helper.getLayoutPosition() < 4) {
                    switch (helper.getLayoutPosition()) {
                        case 1:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ea4361"));
                            break;
                        case 2:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#ee7f39"));
                            break;
                        case 3:
                            tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#f3ae3d"));
                            break;
                    }
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                } else {
                    tvIndex.getDelegate().setBackgroundColor(Color.parseColor("#b5b5b5"));
                    tvIndex.getDelegate().setTextColor(helper.itemView.getResources().getColor(R.color.white));
                }
                helper.setText(R.id.tv_index, helper.getLayoutPosition() + "");
                helper.setText(R.id.tv_title, node.getTitle());
                // If the extra text equals the item's node name, tv_extra is cleared instead.
                // TextUtils.equals treats two nulls as equal, so a null extra with a null node
                // name also clears it. Setting an empty string, rather than skipping the call,
                // keeps a recycled row from showing the previous entry's extra text.
                if (TextUtils.equals(node.getExtra(), item.getNodeName())) {
                    helper.setText(R.id.tv_extra, "");
                } else {
                    helper.setText(R.id.tv_extra, node.getExtra());
                }
                // Same theme and read-flag selection as the other templates, applied after the
                // extra text so only the title color changes.
                switch (ThemeChangeUtil.getTheme()) {
                    case R.style.TwoTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_black_999999) :
                                helper.itemView.getResources().getColor(R.color.color_black_000000);
                        break;
                    case R.style.ThreeTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_DCDCDC);
                        break;
                    case R.style.FourTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_FEFEFE);
                        break;
                    case R.style.OneTheme:
                        color = node.getIsRead() == 1 ?
                                helper.itemView.getResources().getColor(R.color.color_808080) :
                                helper.itemView.getResources().getColor(R.color.color_white);
                        break;
                    default:
                        break;
                }
                helper.setTextColor(R.id.tv_title, color);
                break;
            // History rows take their data from the history bean rather than the newest-entry bean
            // used by the templates.
            case NodeListMultiItemBean.TYPE_HISTORY:
                NodeItemBean history = item.getListHistoryBean();
                // The numeric time is turned into a String before TimeUtil formats it, so the
                // formatter receives the number's decimal digits.
                helper.setText(R.id.tv_time, TimeUtil.getTimeStateNew(String.valueOf(history.getTime())));
                helper.setText(R.id.tv_content, history.getTitle());
                break;
            // Header rows only show the item's content string; no position, theme or read state is
            // applied.
            case NodeListMultiItemBean.TYPE_HEAD:
                helper.setText(R.id.tv_head, item.getContent());
                break;
            // Like the header, this row only shows the item's content string, here in
            // tv_last_time.
            case NodeListMultiItemBean.TYPE_LASTTIME:
                helper.setText(R.id.tv_last_time, item.getContent());
                break;
        }
    }
}
