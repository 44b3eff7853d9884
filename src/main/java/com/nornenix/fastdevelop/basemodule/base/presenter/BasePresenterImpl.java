/*
 * Presenter base holding the attached view and one CompositeDisposable that collects every RxJava
 * subscription made through addSubscription. Each overload subscribes on the io scheduler and
 * delivers results on the Android main thread. detachView drops the view and then disposes all
 * tracked subscriptions. Since clear keeps the container usable, a later attachView followed by
 * addSubscription works again.
 */
package com.nornenix.fastdevelop.basemodule.base.presenter;

import com.nornenix.fastdevelop.basemodule.base.view.BaseView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {

    protected V mvpView;
    /**
     * Created lazily by the first addSubscription; null means nothing was ever subscribed, which
     * onUnsubscribe tolerates.
     */
    private CompositeDisposable mCompositeDisposable;

    @Override
    public void attachView(V v) {
        mvpView = v;
    }

    @Override
    public void detachView() {
        mvpView = null;
        onUnsubscribe();
    }

    //RXjava取消注册，以避免内存泄露
    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes each tracked subscription but, unlike dispose, still accepts new ones
            // afterwards.
            mCompositeDisposable.clear();
        }
    }

    public void addSubscription(Observable observable, Consumer onNext, Consumer<? super Throwable> onError, Action onCompleted) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError, onCompleted);

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void addSubscription(Observable observable, BaseObserver observer) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer.onNext(), observer.onError(), observer.onComplete(), observer.onSubscribe());

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * The subscription is added to mCompositeDisposable, so onUnsubscribe() cancels it and no answer
     * reaches a detached view.
     */
    public void addSubscription(Observable observable, Observer observer) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // subscribe(Observer) returns no Disposable, so doOnSubscribe hands it to the container as
        // soon as the chain is subscribed.
        Consumer<Disposable> track = mCompositeDisposable::add;
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(track)
                .subscribe(observer);
    }
}
