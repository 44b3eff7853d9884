/*
 * Callbacks the search presenter invokes. Two loadData overloads, chosen by argument type, deliver
 * hot terms and a result page, and loadDataFail comes with or without a server message.
 */
package today.tophub.app.main.search;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.main.search.bean.HotSearchBean;
import today.tophub.app.main.search.bean.SearchResultBean;

public interface SearchView extends BaseView {

    //热门搜索
    void loadData(HotSearchBean hotSearchBean);

    //搜索结果
    void loadData(SearchResultBean searchResultBean);

    void loadDataFail();

    void loadDataFail(String errorMsg);
}
