/*
 * Edits a list of recharge rules, each pairing an amount to reach with a gift amount and showing
 * the resulting discount. Rows without a rule id are new, editable rules; rows with an id are
 * saved, read-only and deletable. A DiscountWatcher on both inputs recomputes the discount when
 * either changes. buildNewRule reads the last row's inputs to create a rule object.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.RechargeRuleBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MerCardRechargeAdapter extends BaseQuickAdapter<RechargeRuleBean.RowsBean, RvBaseViewHolder> {
    public MerCardRechargeAdapter() {
        super(R.layout.mer_card_recharge_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, RechargeRuleBean.RowsBean item) {
        EditText etReach = (EditText) helper.getView(R.id.et_money_reach);
        EditText etGive = (EditText) helper.getView(R.id.et_money_give);
        TextView tvDisc = (TextView) helper.getView(R.id.tv_disc);
        // The watchers are attached before the text is set, so filling in a saved rule's amounts
        // below runs the discount calculation for that row.
        etReach.addTextChangedListener(new DiscountWatcher(etReach, etGive, tvDisc));
        etGive.addTextChangedListener(new DiscountWatcher(etReach, etGive, tvDisc));
        // An empty rule id marks an unsaved rule: the inputs are enabled and cleared, and the
        // delete icon is hidden.
        if (TextUtils.isEmpty(item.getRechargeRuleId())) {
            etReach.setEnabled(true);
            etGive.setEnabled(true);
            etReach.setText("");
            etGive.setText("");
            helper.setGone(R.id.iv_delete, false);
        } else {
            etReach.setEnabled(false);
            etGive.setEnabled(false);
            etReach.setText(item.getWithAmount());
            etGive.setText(item.getGiftAmount());
            helper.setGone(R.id.iv_delete, true);
            // Only saved rules expose the delete icon as a child-click target.
            helper.addOnClickListener(R.id.iv_delete);
        }
        // Rule numbers are one-based positions found with indexOf, which returns the first list
        // entry equal to this item.
        helper.setText(R.id.tv_rule_name, "规则" + (getData().indexOf(item) + 1));
    }

    /**
     * Builds a rule from the text in the last row's inputs. getViewByPosition gives null when that
     * row has no bound view, and the returned rule then has no amounts set.
     */
    public RechargeRuleBean.RowsBean buildNewRule() {
        EditText etReach = (EditText) getViewByPosition(getItemCount() - 1, R.id.et_money_reach);
        EditText etGive = (EditText) getViewByPosition(getItemCount() - 1, R.id.et_money_give);
        RechargeRuleBean.RowsBean bean = new RechargeRuleBean.RowsBean();
        if (etGive != null && etReach != null) {
            bean.setWithAmount(etReach.getText().toString());
            bean.setGiftAmount(etGive.getText().toString());
        }
        return bean;
    }

    /**
     * Holds the reach, give and discount views of one row. Each input gets its own instance, but
     * each reads both fields, so editing either one updates the discount.
     */
    class DiscountWatcher implements TextWatcher {
        EditText reachInput;
        EditText giveInput;
        TextView discountView;

        public DiscountWatcher(EditText reachInput, EditText giveInput, TextView discountView) {
            this.reachInput = reachInput;
            this.giveInput = giveInput;
            this.discountView = discountView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Discount is reach × 10 / (reach + give), to one decimal place, rounded down. E.g. reach
         * 100 and give 20 gives 1000 / 120 = 8.33, shown as "8.3". Non-numeric text, or a zero
         * sum, makes BigDecimal throw, and the discount is then cleared.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String reach = reachInput.getText().toString();
            String give = giveInput.getText().toString();
            if (!TextUtils.isEmpty(reach) && !TextUtils.isEmpty(give)) {
                try {
                    BigDecimal reachMoney = new BigDecimal(reach);
                    BigDecimal give1 = new BigDecimal(give);
                    BigDecimal add = reachMoney.add(give1);
                    BigDecimal divide = reachMoney.multiply(new BigDecimal(10)).divide(add, 1, RoundingMode.DOWN);
                    String aDouble = divide.toPlainString();
                    discountView.setText(aDouble + "折");
                } catch (NumberFormatException | ArithmeticException e) {
                    discountView.setText("");
                }
            } else {
                discountView.setText("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
