/*
 * Supplies the four callbacks that BasePresenterImpl passes to subscribe; because the abstract
 * methods are package-private, only classes in this package can implement them.
 */
package com.nornenix.fastdevelop.basemodule.base.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public abstract class BaseObserver {
    abstract Consumer onNext();

    abstract Consumer<? super Throwable> onError();

    abstract Action onComplete();

    abstract Consumer<? super Disposable> onSubscribe();
}
