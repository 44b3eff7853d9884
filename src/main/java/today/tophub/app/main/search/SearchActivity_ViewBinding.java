/*
 * Wires SearchActivity's view fields to the views in a layout tree and clears them again. The
 * constructor looks up each required view by id under a root view and assigns it to the activity's
 * field. unbind nulls those fields once.
 */
package today.tophub.app.main.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import today.tophub.app.R;

/**
 * Binds the search screen's views; its taps reach Click through the layout's onClick attributes.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView, when the ids
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if a view is missing or of the wrong
    // type. The quoted field name is used in that message.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    target.lytHotSearch = Utils.findRequiredViewAsType(source, R.id.lyt_hot_search, "field 'lytHotSearch'", LinearLayout.class);
    target.mRvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'mRvHotSearch'", RecyclerView.class);
    target.mRvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so this binding keeps no reference to the
    // activity.
    this.target = null;

    target.mEtSearch = null;
    target.mIvClear = null;
    target.mRvSearchResult = null;
    target.lytHotSearch = null;
    target.mRvHotSearch = null;
    target.mRvSearchHistory = null;
    target.tvClear = null;
  }
}
