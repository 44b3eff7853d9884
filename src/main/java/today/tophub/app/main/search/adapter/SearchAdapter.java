/*
 * Renders mixed search results in one list. Each SearchMultiItemBean carries an item type that
 * picks both its layout and which bean convert reads. Node rows show a name with display text and
 * a logo loaded by Glide. Item rows show a title and a site name. The layouts registered in the
 * constructor must match the cases handled in convert, because each case reads only the bean that
 * belongs to its type.
 */
package today.tophub.app.main.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import today.tophub.app.R;
import today.tophub.app.main.explore.bean.NodeBean;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.search.bean.SearchMultiItemBean;

public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchMultiItemBean, BaseViewHolder> {

    /**
     * Each item type is registered with its layout before any rows are bound. A bean whose type is
     * neither constant has no layout registered here, and convert skips it.
     */
    public SearchAdapter(List<SearchMultiItemBean> data) {
        super(data);
        addItemType(SearchMultiItemBean.TYPE_NODE, R.layout.item_follow_list);
        addItemType(SearchMultiItemBean.TYPE_ITEM, R.layout.item_search_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchMultiItemBean item) {

        switch (item.getItemType()) {
            case SearchMultiItemBean.TYPE_NODE:
                NodeBean nodeBean = item.getNodeBean();
                // Name and display are joined by one space. Java string concatenation prints a
                // null part as "null".
                helper.setText(R.id.tv_name, nodeBean.getName()+" "+nodeBean.getDisplay());

                // The same placeholder image is shown while the logo loads and again if loading
                // fails.
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder);
                Glide.with(mContext)
                        .load(nodeBean.getLogo())
                        .apply(options)
                        .into((ImageView) helper.getView(R.id.iv_logo));

                break;
            case SearchMultiItemBean.TYPE_ITEM:
                NodeItemBean nodeItemBean = item.getNodeItemBean();
                // The site name goes into the view whose id is tv_time.
                helper.setText(R.id.tv_time, nodeItemBean.getSitename());
                helper.setText(R.id.tv_title, nodeItemBean.getTitle());
                break;
        }
    }

}
