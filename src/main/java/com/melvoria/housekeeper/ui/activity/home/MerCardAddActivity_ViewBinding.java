/*
 * Binds MerCardAddActivity's card editing form. That covers the header, the labels, the name and
 * level inputs, four style radios with their group, five colour swatches, a logo, and the cancel
 * and confirm buttons. Every clickable view calls one shared target.onViewClick(View), so the
 * activity decides what happens from the clicked view's id. The swatches and buttons are stored
 * both as activity fields and as private views here. The two layout rows for period and style are
 * stored only privately. unbind() nulls every activity field, removes all nine listeners and
 * finally drops target, and it throws if called again.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvoria.housekeeper.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MerCardAddActivity_ViewBinding<T extends MerCardAddActivity> implements Unbinder {
  protected T target;

  /**
   * Each private View below holds one clickable view so that unbind() can remove its listener. It
   * is kept separate from the activity field, which unbind() nulls first.
   */
  private View yellowView;

  private View blueDeepView;

  private View orangeView;

  private View blackView;

  private View blueBabyView;

  private View cancelView;

  private View confirmView;

  private View cardPeriodView;

  private View cardStyleView;

  @UiThread
  public MerCardAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // These thirteen lookups only assign fields and add no listeners. The radio buttons are bound
    // one by one as well as through styleGroup.
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.cardNameView = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.periodTextView = Utils.findRequiredViewAsType(source, R.id.tv_card_period, "field 'tvCardPeriod'", TextView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.tv_card_lv, "field 'tvCardLv'", TextView.class);
    target.cardNameEdit = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.cardLevelEdit = Utils.findRequiredViewAsType(source, R.id.et_card_lv, "field 'etCardLv'", EditText.class);
    target.yellowRadio = Utils.findRequiredViewAsType(source, R.id.rb_yellow, "field 'rbYellow'", RadioButton.class);
    target.whiteRadio = Utils.findRequiredViewAsType(source, R.id.rb_yellow_white, "field 'rbYellowWhite'", RadioButton.class);
    target.superRadio = Utils.findRequiredViewAsType(source, R.id.rb_yellow_super, "field 'rbYellowSuper'", RadioButton.class);
    target.customRadio = Utils.findRequiredViewAsType(source, R.id.rb_custom, "field 'rbCustom'", RadioButton.class);
    target.styleGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.periodValueView = Utils.findRequiredViewAsType(source, R.id.tv_card_period2, "field 'tvCardPeriod2'", TextView.class);
    target.styleTextView = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    View view;
    // Each swatch follows one pattern. It is looked up once as a View, cast to CircleImageView for
    // the activity field, kept privately, and then given a listener. The cast fails if the layout
    // uses a plain ImageView.
    view = Utils.findRequiredView(source, R.id.iv_yellow, "field 'ivYellow' and method 'onViewClicked'");
    target.yellowColorView = Utils.castView(view, R.id.iv_yellow, "field 'ivYellow'", CircleImageView.class);
    yellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the tapped view. A swatch tap and a confirm tap reach the same
        // method and differ only by the view's id.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue_deep, "field 'ivBlueDeep' and method 'onViewClicked'");
    target.blueDeepColorView = Utils.castView(view, R.id.iv_blue_deep, "field 'ivBlueDeep'", CircleImageView.class);
    blueDeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orange, "field 'ivOrange' and method 'onViewClicked'");
    target.orangeColorView = Utils.castView(view, R.id.iv_orange, "field 'ivOrange'", CircleImageView.class);
    orangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.blackColorView = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", CircleImageView.class);
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue_baby, "field 'ivBlueBaby' and method 'onViewClicked'");
    target.blueBabyColorView = Utils.castView(view, R.id.iv_blue_baby, "field 'ivBlueBaby'", CircleImageView.class);
    blueBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The logo is bound between the swatches and the buttons but gets no listener, so taps on it
    // are not routed to the activity.
    target.logoView = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.cancelButton = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.confirmButton = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // ll_card_period and ll_card_style are clickable only. They never become activity fields, and
    // the activity sees them only as the View passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_card_period, "method 'onViewClicked'");
    cardPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_style, "method 'onViewClicked'");
    cardStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are nulled before the listeners are removed. If either step were left out, the
    // activity or the views would keep references to views of a finished screen.
    target.headLayout = null;
    target.cardNameView = null;
    target.periodTextView = null;
    target.levelTextView = null;
    target.cardNameEdit = null;
    target.cardLevelEdit = null;
    target.yellowRadio = null;
    target.whiteRadio = null;
    target.superRadio = null;
    target.customRadio = null;
    target.styleGroup = null;
    target.periodValueView = null;
    target.styleTextView = null;
    target.yellowColorView = null;
    target.blueDeepColorView = null;
    target.orangeColorView = null;
    target.blackColorView = null;
    target.blueBabyColorView = null;
    target.logoView = null;
    target.cancelButton = null;
    target.confirmButton = null;

    // Removing each listener also drops the listener's captured target. Nulling only the fields
    // would still leave the views holding the activity.
    yellowView.setOnClickListener(null);
    yellowView = null;
    blueDeepView.setOnClickListener(null);
    blueDeepView = null;
    orangeView.setOnClickListener(null);
    orangeView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    blueBabyView.setOnClickListener(null);
    blueBabyView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cardPeriodView.setOnClickListener(null);
    cardPeriodView = null;
    cardStyleView.setOnClickListener(null);
    cardStyleView = null;

    // Clearing target last makes any later unbind() fail at the guard above.
    this.target = null;
  }
}
