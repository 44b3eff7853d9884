/*
 * Runs the settings screen. onCreate applies the theme and status-bar style, then fills the cache
 * size, dark-reading switch, font-size slider and version label from stored state. ClickSettings
 * routes every bound click by view id to the matching action. The view fields are assigned by the
 * companion view binding, so onCreate relies on them being set once the layout is in place. An
 * update check goes through updateVersion, whose callback shows the update dialog and then asks
 * for storage permission via requestPermission; that subscription is kept in disposable so
 * onDestroy can end it.
 */
package today.tophub.app.main.my.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.kongzue.dialog.v3.MessageDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import io.reactivex.disposables.Disposable;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackActivity;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.main.bean.CheckUpdateData;
import today.tophub.app.utils.GlideCacheUtil;
import today.tophub.app.utils.OkGoUpdateHttpUtil;
import today.tophub.app.utils.PackageUtil;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.utils.fontsizehelper.AppTextSizeHelper;
import today.tophub.app.view.MyWebViewActivity;
import today.tophub.app.view.expandablelayout.ExpandableLayout;

public class SettingsActivity extends BaseSwipeBackActivity {
    private SwipeBackLayout mSwipeBackLayout;
    /**
     * Subscription from the storage-permission request; it stays null until an update is found,
     * and onDestroy disposes it if it is still live.
     */
    private Disposable disposable = null;

    private RxPermissions rx = null;

    TextView tvCacheSize;
    ExpandableLayout expandableLayout;
    IndicatorSeekBar indicatorSeekbar;
    SwitchCompat swReadDark;
    RelativeLayout lytCheckUpdate;
    RelativeLayout rlFontSize;
    TextView tvVersionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks up its
        // attributes.
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.my_activity_settings);
        QMUIStatusBarHelper.translucent(this);
        // TwoTheme gets a light-mode status bar, and every other theme gets a dark-mode one.
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mSwipeBackLayout = getSwipeBackLayout();
        // Only a swipe from the left edge closes the screen.
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        String size = GlideCacheUtil.getInstance().getCacheSize(this);
        tvCacheSize.setText(size);

        // Dark reading is stored as an int under "darkmode" in "MyPreferences". 1 shows the switch
        // on, and any other value, including the default 0 when the key is absent, shows it off.
        // ClickSettings writes the same key.
        SharedPreferences sp = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        int showReadGrey = sp.getInt("darkmode", 0);
        if (showReadGrey == 1) {
            swReadDark.setChecked(true);
        } else {
            swReadDark.setChecked(false);
        }

        expandableLayout.setOnExpansionUpdateListener((expansionFraction, state) ->
                Log.d("ExpandableLayout", "State: " + state));

        indicatorSeekbar.setMax(100);

        // The slider position is the font scale's percent above 1.0: a stored scale of 1.25 gives
        // 1.25*100-100 = 25, and with a max of 100 the slider covers scales 1.0 to 2.0.
        float scaled = AppTextSizeHelper.fontScaled * 100 - 100;

        indicatorSeekbar.setProgress(scaled);
        // Each move applies the new scale at once: progress 40 passes 1 + 40*0.01 = 1.4 to
        // onFontScaled. Releasing the slider only logs the final progress.
        indicatorSeekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                //进度条滚动时不断调用
                AppTextSizeHelper.onFontScaled(getApplicationContext(), 1 + seekParams.progress * 0.01F);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                Log.e("IndicatorSeekBar：", seekBar.getProgress() + "");
            }
        });
        String versionName = PackageUtil.getAppVersionName(this);
        // The name is shown with a leading v, so 2.3.1 becomes v2.3.1.
        tvVersionName.setText(String.format("v%s", versionName));

    }

    /**
     * Single click handler for every view the binding wires up; it dispatches on view id, and ids
     * not listed fall to default and do nothing.
     */
    public void ClickSettings(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_system_settings:
                // Opens the system app-details page for the package named in the URI, the same
                // page requestPermission's dialog opens.
                Uri packageURI = Uri.parse("package:today.tophub.app");
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
                break;
            case R.id.rl_clear:
                // Clears stored node items and Glide's image cache, then reads the size again so
                // the label reflects the cleared cache.
                NodeItemDao.deleteAllNode();
                GlideCacheUtil.getInstance().clearImageAllCache(mActivity);
                String size = GlideCacheUtil.getInstance().getCacheSize(this);
                tvCacheSize.setText(size);
                break;
            case R.id.tv_privacy_policy:
                startWebViewActivity(getString(R.string.str_privacy_policy), WebUrl.URL_PRIVACY_PROTOCOL);
                break;
            case R.id.tv_about_us:
                startWebViewActivity(getString(R.string.str_about_us), WebUrl.URL_ABOUT_US);
                break;
            case R.id.tv_open_source:
                startWebViewActivity(getString(R.string.str_open_source_component_license), WebUrl.URL_OPEN_SOURCE);
                break;
            case R.id.tv_special_thanks:
                startWebViewActivity(getString(R.string.str_special_thanks), WebUrl.URL_THANKS);
                break;
            case R.id.tv_recommend_friend:
                startShareFriend();
                break;
            // Reads the switch state at click time and saves 1 or 0 under "darkmode". commit
            // writes synchronously, so the value is stored before the handler returns.
            case R.id.sw_read_black:
                System.out.println(" isCheck " + swReadDark.isChecked());

                SharedPreferences sp = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                if (swReadDark.isChecked()) {
                    editor.putInt("darkmode", 1);
                } else {
                    editor.putInt("darkmode", 0);
                }
                editor.commit();

                break;
            // Toggles the panel holding the font-size slider open or closed; the slider itself is
            // set up in onCreate.
            case R.id.rl_font_size:
                if (expandableLayout.isExpanded()) {
                    expandableLayout.collapse();
                } else {
                    expandableLayout.expand();
                }

                break;
            case R.id.lyt_check_update:
                updateVersion();
                break;
            default:
                break;
        }

    }


    /**
     * Hands plain share text to the system chooser, so the user picks the target app.
     */
    private void startShareFriend() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.str_share_app_content));
        startActivity(Intent.createChooser(shareIntent, getString(R.string.str_share)));
    }

    /**
     * Passes the page address and heading to MyWebViewActivity as the "url" and "title" extras.
     */
    private void startWebViewActivity(String title, String url) {
        Intent intent = new Intent(mActivity, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    /**
     * Asks for write access to external storage; requestEach emits one Permission result for the
     * single permission asked. When it is denied, a prompt dialog offers to open the app-details
     * settings page, where the user can grant it by hand. When it is granted, nothing more
     * happens.
     */
    private void requestPermission() {
        rx = new RxPermissions(this);
        disposable = rx.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> { // will emit 1 Permission object
            if (!permission.granted) {
                if (permission.shouldShowRequestPermissionRationale) {
                    MessageDialog.show(this, "提示", "请授予存储权限以便更好地为您提供服务", "确定", "取消")
                            .setOkButton((baseDialog, v) -> {
                                Uri packageURI = Uri.parse("package:today.tophub.app");
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                                return false;
                            });
                } else {
                    MessageDialog.show(this, "提示", "请授予存储权限以便更好地为您提供服务", "确定", "取消")
                            .setOkButton((baseDialog, v) -> {
                                Uri packageURI = Uri.parse("package:today.tophub.app");
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivity(intent);
                                return false;
                            });
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the permission subscription if one was started and is still live, so its callback
        // cannot show dialogs after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    //检查更新
    private void updateVersion() {
        // Builds an update manager that fetches WebUrl.URL_API + "latest" with a GET through
        // OkGoUpdateHttpUtil; exceptions during the check are only printed. parseJson turns the
        // response into an UpdateAppBean, whose "Yes"/"No" update flag decides between hasNewApp
        // and noNewApp.
        new UpdateAppManager
                .Builder()
                //当前Activity
                .setActivity(this)
                //实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                .setUpdateUrl(WebUrl.URL_API + "latest")
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                .setPost(false)
                .setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override
                    public void onUpdateNotifyDialogCancel(UpdateAppBean updateAppBean) {
                    }
                })
                .build()
                .checkNewApp(new UpdateCallback() {
                    @Override
                    protected void hasNewApp(UpdateAppBean updateAppBean, UpdateAppManager updateAppManager) {
                        // Shows the update dialog first, then requests storage permission.
                        updateAppManager.showDialogFragment();
                        requestPermission();

                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {

                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        Gson gson = new Gson();
                        CheckUpdateData checkUpdateData = gson.fromJson(json, CheckUpdateData.class);
                        //获取当前服务器的版本
                        int serverVersionCode = Integer.parseInt(checkUpdateData.getVersion_code());
                        //获取app的版本号versionCode
                        int appVersionCode = PackageUtil.getAppVersionCode(SettingsActivity.this);
                        //比较版本号
                        String update;
                        // Compares build numbers, not version names: server 12 against installed
                        // 11 gives "Yes", and equal numbers give "No".
                        if (serverVersionCode > appVersionCode)
                            update = "Yes";
                        else
                            update = "No";
                        String strConstraint = checkUpdateData.getIs_force();
                        // Only the exact string "1" marks a forced update; null or any other value
                        // gives false.
                        boolean constraint = TextUtils.equals("1", strConstraint);
                        updateAppBean
                                //（必须）是否更新Yes,No
                                .setUpdate(update)
                                //（必须）新版本号，
                                .setNewVersion(checkUpdateData.getVersion_name())
                                //（必须）下载地址
                                .setApkFileUrl(checkUpdateData.getUpdate_url())
                                //（必须）更新日志
                                .setUpdateLog(checkUpdateData.getChangelog())
                                //大小，不设置不显示大小，可以不设置
                                .setTargetSize(String.format("%sMB", Integer.parseInt(checkUpdateData.getSize()) / 1024))
                                //是否强制更新，可以不设置
                                .setConstraint(constraint)
                                //（必须）安装包的MD5
                                .setNewMd5(checkUpdateData.getMd5());

                        return updateAppBean;
                    }

                    @Override
                    public void noNewApp(String error) {
                        Toast.makeText(SettingsActivity.this, "没有新版本", Toast.LENGTH_SHORT).show();
                    }
                });
    }


}
