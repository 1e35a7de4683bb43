/*
 * Holds an editable list of spec rows, each with a name and a price field. Each field writes the
 * user's typing straight back into the bound SpecsBean, so the data list itself holds the entered
 * values. addSpec appends a blank row only when the last row's fields are filled, then opens the
 * keyboard on the new row's name field. Removing a row is left to the host through the iv_sub
 * child click.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.utils.TextHelper;
import com.melvoria.housekeeper.view.SimpleTextWatcher;

public class QrSpecAddAdapter extends BaseQuickAdapter<SpecsBean, BaseViewHolder> {
    public QrSpecAddAdapter() {
        super(R.layout.qr_spec_add_item);
    }


    /**
     * The check reads the last row's on-screen EditTexts. A new row is refused only when both
     * views are found and either one is empty; if either view cannot be found, the row is added
     * without the check. The argument becomes the first constructor value of the new SpecsBean.
     */
    public void addSpec(int i) {
        EditText etSpecName =(EditText) getViewByPosition(getData().size()-1, R.id.et_spec_name );
        EditText etSpecPrice =(EditText) getViewByPosition(getData().size()-1, R.id.et_spec_price );
        if(etSpecName !=null&&etSpecPrice !=null&&(TextUtils.isEmpty(etSpecName.getText().toString())||TextUtils.isEmpty(etSpecPrice.getText().toString())) ){

        }else{
            addData(new SpecsBean( i,"",""));
            // The 500 ms delay gives the list time to lay out the appended row before its name
            // field is looked up. If the field still cannot be found, no keyboard is shown.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        View focusedView =getViewByPosition(getData().size()-1, R.id.et_spec_name);
                        if (focusedView != null) {
                            KeyboardUtils.showSoftInput(focusedView);
                        }
                    } catch (Exception e) {
                       e.printStackTrace();
                    }
                }
            }, 500);
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SpecsBean item) {

        EditText etSpecName = helper.getView(R.id.et_spec_name);
        EditText etSpecPrice = helper.getView(R.id.et_spec_price);
        // Watchers are kept in view tags keyed by the field's id. The old ones are removed before
        // setText, so filling a recycled row does not write this item's text into the bean the
        // holder was previously bound to. The new watchers are added only after setText, so the
        // formatted price shown is not written back until the user edits it.
        Object oldNameWatcher = etSpecName.getTag(R.id.et_spec_name);
        if (oldNameWatcher instanceof TextWatcher) {
            etSpecName.removeTextChangedListener((TextWatcher) oldNameWatcher);
        }
        Object oldPriceWatcher = etSpecPrice.getTag(R.id.et_spec_price);
        if (oldPriceWatcher instanceof TextWatcher) {
            etSpecPrice.removeTextChangedListener((TextWatcher) oldPriceWatcher);
        }
        etSpecName.setText(item.getSpecsDesc());
        etSpecPrice.setText(TextHelper.formatDecimal(item.getSpecsPrice()));
        SimpleTextWatcher nameWatcher = new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Every change stores the whole current field text, not just the inserted
                // characters.
                item.setSpecsDesc(s.toString());
            }
        };
        etSpecName.addTextChangedListener(nameWatcher);
        etSpecName.setTag(R.id.et_spec_name, nameWatcher);
        SimpleTextWatcher priceWatcher = new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                item.setSpecsPrice(s.toString());

            }
        };
        etSpecPrice.addTextChangedListener(priceWatcher);
        etSpecPrice.setTag(R.id.et_spec_price, priceWatcher);


        helper.addOnClickListener(R.id.iv_sub);
    }


}
