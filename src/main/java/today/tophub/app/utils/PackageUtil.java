/*
 * Reads this app's versionName and versionCode from the package manager. A failed lookup gives ""
 * and 0.
 */
package today.tophub.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息（清单中的 versionName、versionCode）
 */
public class PackageUtil {

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks for the basic PackageInfo only, which holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package name is not expected to fail. If it does, the
            // getters fall back to their defaults.
            return null;
        }
    }
}
