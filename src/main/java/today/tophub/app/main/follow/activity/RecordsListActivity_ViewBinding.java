/*
 * Binds RecordsListActivity's list and refresh views from its layout and sends iv_back taps
 * through a debounced listener to target.click. unbind clears the two view fields and the back
 * listener and may be called only once.
 */
package today.tophub.app.main.follow.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class RecordsListActivity_ViewBinding implements Unbinder {
  private RecordsListActivity target;

  private View viewIvBack;

  public RecordsListActivity_ViewBinding(RecordsListActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RecordsListActivity_ViewBinding(final RecordsListActivity target, View source) {
    this.target = target;

    View view;
    // initRefreshLayout and initRecyclerView dereference these two fields, so this binding must
    // have run before they do.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    // Only the back view gets a click listener; rows are handled by the adapter's item click
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordsListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
