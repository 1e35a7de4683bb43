/*
 * XActivity.onCreate calls these in order: getLayoutId, bindUI with the content view,
 * createPresenter through getPresenter, registerEventBus, then initData.
 */
package cn.taldalix.xdroidmvp.mvp;

import android.os.Bundle;
import android.view.View;

/**
 * What XActivity, XFragment and XLazyFragment share: the layout, the view binding, the first data
 * load and the presenter they create.
 */
public interface MvpView<P> {

    /**
     * Zero or less means no content view in XActivity.
     */
    int getLayoutId();

    /**
     * A second layout for screens that switch between two; 0 when there is none.
     */
    int getLayoutId2();

    void bindUI(View rootView);

    void initData(Bundle savedInstanceState);

    /**
     * May return null for a screen without a presenter.
     */
    P createPresenter();

    void registerEventBus();
}
