/*
 * Connects SettingsActivity to its layout. The constructor finds each view by id under the given
 * root, stores seven of them in the activity's fields, and attaches a debounced click listener to
 * eleven, each of which forwards to ClickSettings. The clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind clears both sets and may run
 * only once.
 */
package today.tophub.app.main.my.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.warkiz.widget.IndicatorSeekBar;

import today.tophub.app.R;
import today.tophub.app.view.expandablelayout.ExpandableLayout;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    /**
     * Each of these view fields holds a clicked view only so unbind can remove its listener;
     * nothing else in this class reads them.
     */
    private View viewFontSize;

    private View viewReadBlack;

    private View viewCheckUpdate;

    private View viewSystemSettings;

    private View viewClear;

    private View viewAboutUs;

    private View viewPrivacyPolicy;

    private View viewOpenSource;

    private View viewSpecialThanks;

    private View viewRecommendFriend;

    private View viewBack;

    /**
     * Searches from the window's decor view, which covers the whole content set on the activity.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        // A view that is both a field and a click target is found once, cast to the field type
        // with castView, then given its listener. A missing id or wrong type throws, and the
        // quoted text names the field or method in the error.
        view = Utils.findRequiredView(source, R.id.rl_font_size, "field 'rlFontSize' and method 'ClickSettings'");
        target.rlFontSize = Utils.castView(view, R.id.rl_font_size, "field 'rlFontSize'", RelativeLayout.class);
        viewFontSize = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread runs again
        // after the first, so a quick double tap reaches ClickSettings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        target.expandableLayout = Utils.findRequiredViewAsType(source, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
        target.indicatorSeekbar = Utils.findRequiredViewAsType(source, R.id.indicator_seekbar, "field 'indicatorSeekbar'", IndicatorSeekBar.class);
        // Clicks on the switch go through ClickSettings, which reads its checked state and saves
        // it.
        view = Utils.findRequiredView(source, R.id.sw_read_black, "field 'swReadDark' and method 'ClickSettings'");
        target.swReadDark = Utils.castView(view, R.id.sw_read_black, "field 'swReadDark'", SwitchCompat.class);
        viewReadBlack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyt_check_update, "field 'lytCheckUpdate' and method 'ClickSettings'");
        target.lytCheckUpdate = Utils.castView(view, R.id.lyt_check_update, "field 'lytCheckUpdate'", RelativeLayout.class);
        viewCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        // From here on the views are only click targets, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.tv_system_settings, "method 'ClickSettings'");
        viewSystemSettings = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clear, "method 'ClickSettings'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'ClickSettings'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'ClickSettings'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_open_source, "method 'ClickSettings'");
        viewOpenSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_special_thanks, "method 'ClickSettings'");
        viewSpecialThanks = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recommend_friend, "method 'ClickSettings'");
        viewRecommendFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'ClickSettings'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ClickSettings(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes the target into a local and nulls the field first; a second call sees null and
        // throws rather than clearing again.
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer holds references to the layout.
        target.tvCacheSize = null;
        target.rlFontSize = null;
        target.expandableLayout = null;
        target.indicatorSeekbar = null;
        target.swReadDark = null;
        target.lytCheckUpdate = null;
        target.tvVersionName = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewFontSize.setOnClickListener(null);
        viewFontSize = null;
        viewReadBlack.setOnClickListener(null);
        viewReadBlack = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewSystemSettings.setOnClickListener(null);
        viewSystemSettings = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewOpenSource.setOnClickListener(null);
        viewOpenSource = null;
        viewSpecialThanks.setOnClickListener(null);
        viewSpecialThanks = null;
        viewRecommendFriend.setOnClickListener(null);
        viewRecommendFriend = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
