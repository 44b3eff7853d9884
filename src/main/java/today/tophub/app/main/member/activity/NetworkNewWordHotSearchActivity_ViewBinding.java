/*
 * Binds the hot-search activity's views: it stores the list, the refresh layout and the search box
 * in the activity's fields, and routes clicks on the back view to click through a debouncing
 * listener. unbind may run only once; it clears the fields and the listener.
 */
package today.tophub.app.main.member.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class NetworkNewWordHotSearchActivity_ViewBinding implements Unbinder {
  private NetworkNewWordHotSearchActivity target;

  private View viewIvBack;

  @UiThread
  public NetworkNewWordHotSearchActivity_ViewBinding(NetworkNewWordHotSearchActivity target) {
    // Lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkNewWordHotSearchActivity_ViewBinding(NetworkNewWordHotSearchActivity target,
      View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkNewWordHotSearchActivity target = this.target;
    // A second call fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;
    target.mEtSearch = null;

    // Removing the listener stops the view from holding the old activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
