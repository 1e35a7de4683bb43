/*
 * Binds a CollectRecordActivity's header bar, shop text, empty-state stub and XRecyclerView list
 * into its fields. Taps on three views (the shop text, back icon and select text) go to one
 * onClick3 handler, which receives the tapped view. The shop text is both a field and a click
 * target, so it is looked up once, cast and then given a listener. unbind nulls the four fields,
 * strips the three listeners and may run only once.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvoria.housekeeper.R;

public class CollectRecordActivity_ViewBinding<T extends CollectRecordActivity> implements Unbinder {
    protected T target;
    private View viewTvRecordShop;
    private View viewIvRecordBack;
    private View viewTvRecordSel;

    @UiThread
    public CollectRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the quoted label if the id is absent or the view has
        // another class.
        target.headerBar = Utils.findRequiredViewAsType(source, R.id.rl_header_bar, "field 'mRlHeaderBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_record_shop, "field 'mTvRecordShop' and method 'onRecordClick'");
        target.shopText = Utils.castView(view, R.id.tv_record_shop, "field 'mTvRecordShop'", TextView.class);
        this.viewTvRecordShop = view;
        // Debouncing drops a click that arrives before the prior click's main-thread post runs, so
        // rapid taps across these three views yield a single onClick3 call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick3 receives the view so it can tell the three sources apart by id.
                target.onClick3(v);
            }
        });
        target.emptyStub = Utils.findRequiredViewAsType(source, R.id.vsb_empty, "field 'mVsbEmpty'", ViewStub.class);
        // Typed as XRecyclerView, so a plain RecyclerView at this id would make binding throw.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_collect_record, "field 'mRcvCollectRecord'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_record_back, "method 'onRecordClick'");
        this.viewIvRecordBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick3(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_record_sel, "method 'onRecordClick'");
        this.viewTvRecordSel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick3(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Without this guard, a repeat unbind would fail with a NullPointerException on the
        // already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headerBar = null;
        target.shopText = null;
        target.emptyStub = null;
        target.recyclerView = null;
        viewTvRecordShop.setOnClickListener(null);
        viewTvRecordShop = null;
        viewIvRecordBack.setOnClickListener(null);
        viewIvRecordBack = null;
        // Each listener captured the activity, so removing it keeps the views from holding the
        // activity.
        viewTvRecordSel.setOnClickListener(null);
        viewTvRecordSel = null;
        this.target = null;
    }
}
