/*
 * Stand-in for utilcode's PermissionUtils: its PermissionActivity, a see-through page that asks
 * the system for the permissions in its `permissions` extra and closes once they are answered.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] permissions = getIntent().getStringArrayExtra("permissions");
            if (permissions == null || permissions.length == 0) {
                finish();
                return;
            }
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            finish();
        }
    }
}
