/*
 * onCreateView hands back an empty FrameLayout and keeps the inflater and saved state. The first
 * onResume with that container calls onLazyInitView, where a subclass calls inflateLayout to fill
 * it. onDestroyView undoes it all, so a recreated view is built again.
 */
package cn.taldalix.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A fragment that builds its content only when it is first shown (onResume), inside an empty
 * container created up front. onLazyDestroyView runs when the view goes away after such a build.
 */
public class LazyFragment extends RxFragment {

    protected LayoutInflater layoutInflater;
    private FrameLayout container;
    private View rootView;
    private Bundle savedState;
    private boolean lazyInited;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        savedState = savedInstanceState;
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyInited && container != null) {
            // Set before the callback, so a resume during or after it does not build the content
            // twice.
            lazyInited = true;
            onLazyInitView(savedState);
        }
    }

    @Override
    public void onDestroyView() {
        if (lazyInited) {
            onLazyDestroyView();
        }
        // Reset so the next view created for this fragment gets its own lazy build.
        lazyInited = false;
        rootView = null;
        container = null;
        super.onDestroyView();
    }

    protected void onLazyInitView(Bundle savedInstanceState) {
    }

    protected void onLazyDestroyView() {
    }

    protected void inflateLayout(int layoutId) {
        // Only valid from onLazyInitView on: container and layoutInflater exist only after
        // onCreateView, and container is null after onDestroyView.
        rootView = layoutInflater.inflate(layoutId, container, false);
        container.addView(rootView);
    }

    protected View getRootView() {
        return rootView;
    }
}
