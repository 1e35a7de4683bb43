/*
 * Holds the view and a CompositeDisposable; subclasses register each subscription through
 * addDisposable so that detachView can end it.
 */
package com.melvoria.housekeeper.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the contract presenters. view is null while no view is attached, so callbacks check it
 * before use; detachView also cancels the requests still running.
 */
public class BasePresenter<V extends BaseView> implements BasePresenter2<V> {

    protected V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        // clear disposes the pending subscriptions but leaves the container usable, so the
        // presenter can be attached again and add new ones.
        disposables.clear();
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
