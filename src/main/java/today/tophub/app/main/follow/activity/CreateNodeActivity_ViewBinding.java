/*
 * Wires CreateNodeActivity to its layout. It looks up the RSS address field and gives the back,
 * records and submit views debounced click listeners that all call target.click. The views are
 * kept in fields so that unbind can remove their listeners. unbind may run only once, and a second
 * call throws.
 */
package today.tophub.app.main.follow.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import today.tophub.app.R;

public class CreateNodeActivity_ViewBinding implements Unbinder {
  private CreateNodeActivity target;

  private View viewRlBack;

  private View viewTvRecords;

  private View viewTvSubmit;

  public CreateNodeActivity_ViewBinding(CreateNodeActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNodeActivity_ViewBinding(final CreateNodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from the layout, so
    // a renamed view id must also be changed here.
    target.mEdtRSSAddress = Utils.findRequiredViewAsType(source, R.id.edt_rss_address, "field 'mEdtRSSAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
    viewRlBack = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on submit does not
    // reach click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_records, "method 'click'");
    viewTvRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'click'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateNodeActivity target = this.target;
    // target also serves as the bound flag; because it is nulled first, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtRSSAddress = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvRecords.setOnClickListener(null);
    viewTvRecords = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
