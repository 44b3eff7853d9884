/*
 * Looks up the activity's views in a layout root, assigns them to its fields, and routes taps on
 * the follow label and the back area to its Click method. unbind reverses all of this and may run
 * only once.
 */
package today.tophub.app.main.node;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class NodeDetailActivity_ViewBinding implements Unbinder {
  private NodeDetailActivity target;

  private View tvFollowView;
  private View rlBackView;


  public NodeDetailActivity_ViewBinding(NodeDetailActivity target) {
    // With no root given, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NodeDetailActivity_ViewBinding(final NodeDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has the wrong type, so the
    // layout must contain every one of these views.
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mIvBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'mIvBig'", ImageView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'Click'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // Kept so that unbind can remove the click listener later.
    tvFollowView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvWhatGo = Utils.findRequiredViewAsType(source, R.id.tv_what_go, "field 'tvWhatGo'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // rl_back is bound only for its click; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'Click'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    NodeDetailActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mIvBig = null;
    target.mIvLogo = null;
    target.mToolbar = null;
    target.tvFollow = null;
    target.collapsingToolbarLayout=null;
    target.tvWhatGo=null;
    target.appBarLayout=null;
    target.ivBack=null;

    // Clearing the listeners stops these views from holding a reference to the activity.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

  }
}
