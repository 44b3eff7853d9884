/*
 * Connects TransactionRecordListActivity to its layout: the constructor fills mRvContent and
 * mRefreshLayout and routes back-button clicks to click, and unbind reverses all three. Every
 * lookup is required, so the layout must already be set and must contain each id. A second unbind
 * throws, because the first one nulls target.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class TransactionRecordListActivity_ViewBinding implements Unbinder {
  private TransactionRecordListActivity target;

  private View ivBackView;

  @UiThread
  public TransactionRecordListActivity_ViewBinding(TransactionRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionRecordListActivity_ViewBinding(final TransactionRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    // Clicks pass through a debouncing listener, which drops a click that comes too soon after the
    // previous one and then calls click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TransactionRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
