/*
 * Wires FollowFragment to its inflated layout. The constructor fills the list and refresh fields
 * and routes taps on the add-RSS and search rows to the fragment's click method. unbind undoes all
 * of this. It may run only once; a second call throws because target is already null.
 */
package today.tophub.app.main.follow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import today.tophub.app.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  private View viewRlAddRss;

  private View viewRlSearch;

  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the quoted field if the id is absent or the view has
    // another type.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SwipeRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_add_rss, "method 'click'");
    viewRlAddRss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    viewRlSearch = view;
    // Both rows call the same click method, which gets the tapped view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mRefreshLayout = null;

    viewRlAddRss.setOnClickListener(null);
    viewRlAddRss = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
