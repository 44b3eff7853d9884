/*
 * Presenter contract: attachView binds a view of type V, and detachView releases it.
 */
package com.nornenix.fastdevelop.basemodule.base.presenter;

public interface BasePresenter<V> {
    void attachView(V v);

    void detachView();
}
