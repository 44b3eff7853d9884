/*
 * ButterKnife binding for the node list activity: it fills the collapsing toolbar, toolbar and
 * list fields, and it sends clicks on both the back and search rows to the same click method,
 * which receives the clicked view to tell them apart; unbind reverses all of it.
 */
package today.tophub.app.main.explore;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class NodeAllActivity_ViewBinding implements Unbinder {
  private NodeAllActivity target;

  private View viewRlBack;

  private View viewRlSearch;

  public NodeAllActivity_ViewBinding(NodeAllActivity target) {
    // The one-argument form searches the window's decor view, for use from the activity itself.
    this(target, target.getWindow().getDecorView());
  }

  public NodeAllActivity_ViewBinding(final NodeAllActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NodeAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.mToolbar = null;
    target.mRvContent = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the finished activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
