/*
 * MVP activity base: before the parent onCreate runs, it builds the presenter class named by the
 * subclass's second type argument and attaches this activity as its view, then detaches it after
 * destruction.
 */
package com.nornenix.fastdevelop.basemodule.base.ui;

import android.os.Bundle;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;
import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import java.lang.reflect.ParameterizedType;

/**
 * 创建并绑定第二个泛型参数对应的 Presenter，子类须以具体类型参数直接继承
 */
public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseButterKnifeActivity implements BaseView {
    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter(this);
        mvpPresenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }

    /**
     * 实例化 o 的父类上的第二个泛型参数（Presenter）
     */
    public static <P> P createPresenter(Object o) {
        try {
            // For a subclass declared as extends BaseMvpActivity<MyView, MyPresenter>, the type
            // arguments are [MyView, MyPresenter] and index 1 gives MyPresenter.class; the direct
            // superclass must be parameterized for this cast to hold.
            Class<P> entityClass = (Class<P>) ((ParameterizedType) o.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[1];
            // newInstance needs an accessible no-argument constructor, and its checked failures
            // are rethrown as IllegalStateException.
            return entityClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
