/*
 * Binds a CollectRecordDayActivity's title, order-count and money texts, its day list and its
 * SmartRefreshLayout into its fields. Taps on the back icon and an item row go to one onClick4
 * handler. Neither clickable view gets an activity field. The binding holds them only so unbind
 * can remove their listeners after nulling the five fields.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

public class CollectRecordDayActivity_ViewBinding<T extends CollectRecordDayActivity> implements Unbinder {
    protected T target;
    private View viewIvRecordBack;
    private View viewLlItemClick;

    @UiThread
    public CollectRecordDayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.orderNumText = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.dayList = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
        // Typed as SmartRefreshLayout; any other class at this id makes binding throw
        // IllegalStateException naming the quoted label.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_day, "field 'srlRefreshDay'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_record_back, "method 'onViewClicked'");
        this.viewIvRecordBack = view;
        // Both listeners forward the tapped view, so onClick4 tells back from the item row by id.
        // Debouncing drops a second click that arrives before the main-thread re-enable post runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick4(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_item_click, "method 'onViewClicked'");
        this.viewLlItemClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick4(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Without this guard, a second call would fail on the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.titleText = null;
        target.orderNumText = null;
        target.moneyText = null;
        target.dayList = null;
        target.refreshLayout = null;
        // Clearing listeners removes the views' references to the activity captured by the
        // anonymous listeners.
        viewIvRecordBack.setOnClickListener(null);
        viewIvRecordBack = null;
        viewLlItemClick.setOnClickListener(null);
        viewLlItemClick = null;
        this.target = null;
    }
}
