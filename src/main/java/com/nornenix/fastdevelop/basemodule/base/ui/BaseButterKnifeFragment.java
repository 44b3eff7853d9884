/*
 * Fragment base that inflates the layout id from getLayoutResId, binds ButterKnife to that root
 * view, then calls initView and initData in that order; the binding lives from onCreateView to
 * onDestroyView, and the empty loading hooks are for subclasses.
 */
package com.nornenix.fastdevelop.basemodule.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * use @param getLayoutResId
 * use @param initView
 * use @param initData()
 */
public abstract class BaseButterKnifeFragment extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 主题基类自行绑定，此时 unbinder 为空
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field lets the next onCreateView bind a fresh view and avoids a second
            // unbind, which throws.
            unbinder = null;
        }
    }

    protected abstract int getLayoutResId();

    protected void initView() {
    }

    protected void initData() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }
}
