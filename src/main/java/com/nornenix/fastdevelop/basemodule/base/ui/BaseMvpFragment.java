/*
 * Instantiates the presenter type named by a subclass's second generic argument, attaches the
 * fragment to it as the view before the inherited view creation runs, and detaches it after the
 * view is destroyed. The presenter lives in the mvpPresenter field between onCreateView and
 * onDestroyView. A subclass must directly extend this class with concrete type arguments, and the
 * presenter class needs an accessible no-argument constructor.
 */
package com.nornenix.fastdevelop.basemodule.base.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nornenix.fastdevelop.basemodule.base.presenter.BasePresenterImpl;
import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMvpFragment<V extends BaseView,P extends BasePresenterImpl<V>> extends BaseButterKnifeFragment implements BaseView{
    protected P mvpPresenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Index 1 selects P from <V, P>, read from the runtime subclass's generic superclass.
        mvpPresenter= getInstance(this, 1);
        mvpPresenter.attachView((V) this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is only detached when one was created.
        if (mvpPresenter!=null){
            mvpPresenter.detachView();
        }
    }

    /**
     * Instantiates the generic type argument at position i of the object's superclass.
     */
    public <P> P getInstance(Object o, int i) {
        Class<P> entityClass = null;
        try {
            // The cast fails when the direct superclass is not parameterized, and the array access
            // fails with an out-of-range index, which is not caught here.
            Type type = ((ParameterizedType) o.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[i];
            entityClass = (Class<P>) type;
            return entityClass.newInstance();
        } catch (java.lang.InstantiationException e) { // Fragment.InstantiationException would hide it
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached after any caught exception, so callers get null.
        return null;
    }
}
