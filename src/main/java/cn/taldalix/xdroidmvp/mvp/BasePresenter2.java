/*
 * XActivity attaches only when isAttached is false and detaches in onDestroy.
 */
package cn.taldalix.xdroidmvp.mvp;

/**
 * A presenter that is attached to one view at a time.
 */
public interface BasePresenter2<V> {

    void attachView(V view);

    void detachView();

    boolean isAttached();
}
