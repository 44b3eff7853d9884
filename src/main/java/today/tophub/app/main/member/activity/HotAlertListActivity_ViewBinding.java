/*
 * Connects HotAlertListActivity's four view fields to views found by id, and sends debounced
 * clicks on iv_back to the activity's click method. The back view is kept in ivBackView so unbind
 * can remove its listener; unbind clears the activity's fields, and a second call throws.
 */
package today.tophub.app.main.member.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.czy1121.view.SegmentedView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class HotAlertListActivity_ViewBinding implements Unbinder {
  private HotAlertListActivity target;

  private View ivBackView;

  public HotAlertListActivity_ViewBinding(HotAlertListActivity target) {
    // Searches the activity window's decor view, so the layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HotAlertListActivity_ViewBinding(final HotAlertListActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mSegmentedView = Utils.findRequiredViewAsType(source, R.id.segmentedView, "field 'mSegmentedView'", SegmentedView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotAlertListActivity target = this.target;
    // target doubles as the bound flag, since it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mEtSearch = null;
    target.mRvContent = null;
    target.mSegmentedView = null;

    // Detaching the listener removes the view's reference to the listener, which holds the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
