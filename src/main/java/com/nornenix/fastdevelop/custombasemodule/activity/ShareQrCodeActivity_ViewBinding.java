/*
 * ButterKnife binding that fills the activity's QR image, name and save views by id and clears
 * them again on unbind.
 */
package com.nornenix.fastdevelop.custombasemodule.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nornenix.fastdevelop.custombasemodule.R2;

public class ShareQrCodeActivity_ViewBinding implements Unbinder {
  private ShareQrCodeActivity target;

  @UiThread
  public ShareQrCodeActivity_ViewBinding(ShareQrCodeActivity target) {
    // Without an explicit root, views are searched for in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareQrCodeActivity_ViewBinding(ShareQrCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and the fields must match.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R2.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R2.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R2.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareQrCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    target.ivQrCode = null;
    target.tvName = null;
    target.tvSave = null;
  }
}
