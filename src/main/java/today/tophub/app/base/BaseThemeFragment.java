/*
 * Caches a fragment's root view across view recreation and inflates it again only when the app
 * theme has changed since the last inflation. Subclasses supply getLayoutResId, initView and
 * initData. initView and initData run only after a fresh inflation, so a reused view keeps its
 * bound state.
 */
package today.tophub.app.base;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nornenix.fastdevelop.basemodule.base.ui.BaseButterKnifeFragment;

import today.tophub.app.utils.ThemeChangeUtil;

/**
 * use @param getLayoutResId
 * use @param initView
 * use @param initData()
 */
public abstract class BaseThemeFragment extends BaseButterKnifeFragment {

    /**
     * Theme of the cached rootView; -1 makes the first call inflate, and if getTheme did return -1
     * the rootView null check still inflates.
     */
    private int theme = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Layouts are inflated through a ContextThemeWrapper so their theme attributes resolve
        // against the current app theme rather than the activity's own theme.
        int currentTheme = ThemeChangeUtil.getTheme();
        if (theme == currentTheme) {
            if (rootView == null) {
                LayoutInflater inflaterTheme = inflater.cloneInContext(
                        new ContextThemeWrapper(getActivity(), ThemeChangeUtil.getTheme()));
                rootView = inflaterTheme.inflate(getLayoutResId(), container, false);
                ButterKnife.bind(this, rootView);
                initView();
                initData();
            }
        } else {
            theme = currentTheme;
            LayoutInflater inflaterTheme = inflater.cloneInContext(
                    new ContextThemeWrapper(getActivity(), ThemeChangeUtil.getTheme()));
            rootView = inflaterTheme.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        // A reused rootView may still be attached to the old container, and it alone must be
        // detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }


}
