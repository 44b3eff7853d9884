/*
 * Callbacks that a presenter can make on its view.
 */
package com.nornenix.fastdevelop.basemodule.base.view;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);
}
