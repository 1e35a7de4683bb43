/*
 * Binds a PosSetActivity to its layout. It fills three display views and four clickable option
 * rows on the activity. Clicks on those four rows, plus a fifth detail row, all go to the
 * activity's single onOptionClick, which receives the clicked view and must branch on its ID.
 * unbind clears the seven fields, detaches all five listeners and drops the target, and calling it
 * a second time throws.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

/**
 * 功    能：PosSetActivity ViewBinding
 */

public class PosSetActivity_ViewBinding<T extends PosSetActivity> implements Unbinder {

    /**
     * The activity being bound. It is cleared last in unbind, and the guard there uses it to
     * detect a repeat call.
     */
    protected T target;

    /**
     * One untyped reference per clickable row, five in all, each used only by unbind to remove its
     * row's listener.
     */
    private View relevanceView;
    private View printSetView;
    private View codeSetView;
    private View releCashView;
    /**
     * The detail row has no field on the activity, so this is its only handle.
     */
    private View posDetailView;

    /**
     * A missing ID or a view that is not of the requested class makes the matching lookup throw,
     * so the screen fails at bind time.
     */
    @UiThread
    public PosSetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.posImageView = Utils.findRequiredViewAsType(source, R.id.iv_pos_img, "field 'ivPosImg'", ImageView.class);
        target.posNameView = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'tvPosName'", TextView.class);
        target.disAmountView = Utils.findRequiredViewAsType(source, R.id.tv_dis_amt, "field 'tvDisAmt'", TextView.class);
        // Each option row follows the same three steps: find it as a View, cast it into the
        // activity field, and keep the untyped view to attach the listener. A new row needs all
        // three steps plus its matching lines in unbind.
        View relevanceButton = Utils.findRequiredView(source, R.id.ll_relevance, "field 'llRelevance' and method 'onViewClicked'");
        target.relevanceLayout = Utils.castView(relevanceButton, R.id.ll_relevance, "field 'llRelevance'", LinearLayout.class);
        this.relevanceView = relevanceButton;
        relevanceButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listener instances call the same method, and the view passed in is the
                // only thing that tells the rows apart.
                target.onOptionClick(p0);
            }
        });
        View printSetButton = Utils.findRequiredView(source, R.id.ll_print_set, "field 'llPrintSet' and method 'onViewClicked'");
        target.printSetLayout = Utils.castView(printSetButton, R.id.ll_print_set, "field 'llPrintSet'", LinearLayout.class);
        this.printSetView = printSetButton;
        printSetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        View codeSetButton = Utils.findRequiredView(source, R.id.ll_code_set, "field 'llCodeSet' and method 'onViewClicked'");
        target.codeSetLayout = Utils.castView(codeSetButton, R.id.ll_code_set, "field 'llCodeSet'", LinearLayout.class);
        this.codeSetView = codeSetButton;
        codeSetButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        View releCashButton = Utils.findRequiredView(source, R.id.ll_rele_cash, "field 'llReleCash' and method 'onViewClicked'");
        target.releCashLayout = Utils.castView(releCashButton, R.id.ll_rele_cash, "field 'llReleCash'", LinearLayout.class);
        this.releCashView = releCashButton;
        releCashButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
        // Listener only, with no activity field. For that reason unbind nulls seven activity
        // fields but detaches five listeners.
        View posDetailView = Utils.findRequiredView(source, R.id.ll_pos_detail, "method 'onViewClicked'");
        this.posDetailView = posDetailView;
        posDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOptionClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The guard comes before any dereference, so a second call throws this message instead of
        // a NullPointerException from the null row handles.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.posImageView = null;
        target.posNameView = null;
        target.disAmountView = null;
        target.relevanceLayout = null;
        target.printSetLayout = null;
        target.codeSetLayout = null;
        target.releCashLayout = null;

        // Skipping any of these removals would leave that row's listener, which captures target,
        // attached to its view.
        this.relevanceView.setOnClickListener(null);
        this.relevanceView = null;
        this.printSetView.setOnClickListener(null);
        this.printSetView = null;
        this.codeSetView.setOnClickListener(null);
        this.codeSetView = null;
        this.releCashView.setOnClickListener(null);
        this.releCashView = null;
        this.posDetailView.setOnClickListener(null);
        this.posDetailView = null;

        this.target = null;
    }

}
