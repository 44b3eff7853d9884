/*
 * Stand-in for AppUpdate's update dialog: the new version, its size and notes; 升级 downloads the
 * package (progress on the button) and opens the installer; 以后再说 closes it unless the update
 * is forced.
 */
package com.vector.update_app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

public class UpdateDialogFragment extends DialogFragment {
    private UpdateAppManager manager;

    UpdateDialogFragment setManager(UpdateAppManager manager) {
        this.manager = manager;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The library keeps the bean in the fragment's arguments and can draw the dialog again
        // after the page is rebuilt. This stub holds the manager only in a field, so the dialog
        // closes instead.
        if (manager == null) {
            // 页面重建后没有检查结果，不再显示
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        UpdateAppBean app = manager.updateApp;
        String message = (TextUtils.isEmpty(app.getTargetSize()) ? "" : "新版本大小：" + app.getTargetSize() + "\n\n")
                + app.getUpdateLog();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(String.format("是否升级到%s版本？", app.getNewVersion()))
                .setMessage(message)
                .setPositiveButton("升级", null);
        if (!app.isConstraint()) {
            builder.setNegativeButton("以后再说", (d, which) -> onCancel(d));
        }
        setCancelable(!app.isConstraint());
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            ok.setOnClickListener(v -> download(ok));
        });
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (manager.dialogListener != null) {
            manager.dialogListener.onUpdateNotifyDialogCancel(manager.updateApp);
        }
    }

    /**
     * The download runs inside the fragment and shows its progress on the button. The library runs
     * it in a service with a notification.
     */
    private void download(final Button ok) {
        final UpdateAppManager m = manager;
        String url = m.updateApp.getApkFileUrl();
        File dir = m.activity.getExternalCacheDir() != null ? m.activity.getExternalCacheDir() : m.activity.getCacheDir();
        ok.setEnabled(false);
        m.httpManager.download(url, dir.getPath(), url.substring(url.lastIndexOf('/') + 1), new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
                ok.setText("下载中");
            }

            @Override
            public void onProgress(float progress, long total) {
                ok.setText(String.format("下载中 %d%%", Math.round(progress * 100)));
            }

            @Override
            public void onError(String error) {
                ok.setEnabled(true);
                ok.setText("重试");
                Toast.makeText(m.activity, "下载失败：" + error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(File file) {
                dismissAllowingStateLoss();
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    m.activity.startActivity(install);
                } catch (RuntimeException e) {
                    Toast.makeText(m.activity, "新版本已下载：" + file.getPath(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
