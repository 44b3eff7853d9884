/*
 * Stand-in for AppUpdate's UpdateAppManager: asks the update URL through the app's HttpManager,
 * lets the app's UpdateCallback read the answer, and shows the update dialog, which downloads the
 * new package through the same HttpManager and hands it to the installer.
 */
package com.vector.update_app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    static final String DIALOG_TAG = "update_dialog";

    final Activity activity;
    final HttpManager httpManager;
    final IUpdateDialogFragmentListener dialogListener;
    private final String updateUrl;
    private final ExceptionHandler exceptionHandler;
    private final boolean post;
    UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        exceptionHandler = builder.exceptionHandler;
        post = builder.post;
        dialogListener = builder.dialogListener;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        // The map always goes out empty here, where the library's Builder also has setParams to
        // fill it.
        Map<String, String> params = new HashMap<>();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(result);
                } catch (Exception e) {
                    if (exceptionHandler != null) {
                        exceptionHandler.onException(e);
                    }
                    callback.noNewApp(String.format("解析自定义更新配置消息出错[%s]", e.getMessage()));
                    return;
                }
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, answer);
        } else {
            httpManager.asyncGet(updateUrl, params, answer);
        }
    }

    /** Shows the dialog for the version found by checkNewApp. */
    public void showDialogFragment() {
        if (updateApp == null || activity.isFinishing() || !(activity instanceof FragmentActivity)) {
            return;
        }
        new UpdateDialogFragment().setManager(this)
                .show(((FragmentActivity) activity).getSupportFragmentManager(), DIALOG_TAG);
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private IUpdateDialogFragmentListener dialogListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder handleException(ExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setUpdateDialogFragmentListener(IUpdateDialogFragmentListener listener) {
            this.dialogListener = listener;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || updateUrl == null) {
                throw new IllegalStateException("activity, httpManager and updateUrl are required");
            }
            return new UpdateAppManager(this);
        }
    }
}
