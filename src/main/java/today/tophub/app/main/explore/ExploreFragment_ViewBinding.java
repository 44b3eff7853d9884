/*
 * ButterKnife binding for the explore fragment: it fills the refresh layout and list fields from
 * the fragment's root view and routes clicks on the search row to click, and unbind undoes both.
 */
package today.tophub.app.main.explore;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  private View viewRlSearch;

  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    viewRlSearch = view;
    // The debouncing listener ignores repeat clicks that arrive before its posted reset runs on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvContent = null;

    // Removing the listener keeps the view from holding a route back to the fragment after unbind.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
