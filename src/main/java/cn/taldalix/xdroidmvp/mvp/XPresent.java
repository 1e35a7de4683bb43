/*
 * Holds the one attached view; attaching again replaces it, and isAttached is simply whether a
 * view is held.
 */
package cn.taldalix.xdroidmvp.mvp;

/**
 * Base presenter of the XDroidMVP screens. getV() is the attached view, or null once the view is
 * gone, so callbacks that arrive late must not run after detachView.
 */
public class XPresent<V> implements BasePresenter2<V> {

    private V v;

    @Override
    public void attachView(V view) {
        v = view;
    }

    @Override
    public void detachView() {
        // Only the reference is dropped; nothing else is released.
        v = null;
    }

    @Override
    public boolean isAttached() {
        return v != null;
    }

    protected V getV() {
        return v;
    }
}
