/*
 * Activity base that binds ButterKnife when a layout id is set and releases the binding on
 * destroy, keeping the Unbinder between those two calls; it also exposes itself as mActivity and
 * offers a short toast helper.
 */
package com.nornenix.fastdevelop.basemodule.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 绑定 ButterKnife 的基础 Activity：setContentView 之后即可使用绑定的控件
 */
public class BaseButterKnifeActivity extends AppCompatActivity {
    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding right after inflation makes annotated fields usable as soon as
        // setContentView(int) returns.
        unbinder = ButterKnife.bind(this);
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
