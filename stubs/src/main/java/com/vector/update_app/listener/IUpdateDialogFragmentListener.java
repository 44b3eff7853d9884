/*
 * Stand-in for AppUpdate's IUpdateDialogFragmentListener: the user closed the update dialog.
 */
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
