/*
 * Wires HotFragment to its layout: the list and refresh fields are filled, and taps on the search
 * row go to the fragment's click method. unbind clears both fields and the listener, and throws if
 * called again.
 */
package today.tophub.app.main.hot;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  private View viewRlSearch;

  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    viewRlSearch = view;
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    HotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;

    // Removing the listener stops the row from calling into a fragment whose view is gone.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
