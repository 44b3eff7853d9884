/*
 * Caches an MVP fragment's root view like the plain themed fragment, inflating it again only when
 * the app theme has changed. Each onCreateView obtains a presenter and attaches this fragment as
 * its view, even when the cached view is reused. initView and initData run in onActivityCreated
 * rather than after inflation, so they run again every time even if the view was kept.
 */
package today.tophub.app.base;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;
import com.nornenix.fastdevelop.basemodule.base.ui.BaseMvpFragment;
import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import today.tophub.app.utils.ThemeChangeUtil;

public abstract class BaseThemeMvpFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseMvpFragment<V, P> {

    /**
     * Starts at -1 so the first call inflates; rootView being null covers the case where getTheme
     * itself yields -1.
     */
    private int theme = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Replaces the presenter on every call, so state held by a previous presenter does not
        // carry over; the cast needs the subclass to implement V.
        mvpPresenter = getInstance(BaseThemeMvpFragment.this, 1);
        mvpPresenter.attachView((V) this);
        int currentTheme = ThemeChangeUtil.getTheme();
        if (theme == currentTheme) {
            if (rootView == null) {
                LayoutInflater inflaterTheme = inflater.cloneInContext(
                        new ContextThemeWrapper(getActivity(), ThemeChangeUtil.getTheme()));
                rootView = inflaterTheme.inflate(getLayoutResId(), container, false);
                ButterKnife.bind(this, rootView);
            }
        } else {
            theme = currentTheme;
            LayoutInflater inflaterTheme = inflater.cloneInContext(
                    new ContextThemeWrapper(getActivity(), ThemeChangeUtil.getTheme()));
            rootView = inflaterTheme.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, rootView);
        }
        // Detaches a reused view, and only it, from its previous parent before handing it back.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }
}
