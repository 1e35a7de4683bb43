/*
 * Edits a list of free-text message lines, one EditText per row, with the adapter's String list as
 * the backing store. Typing writes each change straight back into that list. addEditRow appends a
 * blank row and then opens the keyboard on the last row. The IME "next" action moves focus to the
 * following row. Taps on a row's remove icon are reported through the child-click mechanism.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.EditTextWatcher;
import com.melvoria.housekeeper.view.SimpleTextWatcher;

import app.common.RegexConstants;

/**
 * 消息字段输入适配器
 */
public class ReceiptMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReceiptMsgAdapter() {
        super(R.layout.receipt_msg_item);
    }

    /**
     * A row is appended only when the list is empty or the last row already has text. This keeps
     * at most one trailing blank row, for example ["a",""] stays as is.
     */
    public void addEditRow() {
        if (getData().size() <= 0 || !TextUtils.isEmpty(getData().get(getData().size() - 1))) {
            addData("");
        }

        // 400毫秒后自动弹出键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View v = getViewByPosition(getData().size() - 1, R.id.et);
                if (v != null) {
                    KeyboardUtils.showSoftInput(v);
                }
            }
        }, 400);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Each bind adds new text watchers without removing the old ones. Keeping holders out of
        // recycling stops one EditText from collecting watchers for several positions.
        helper.setIsRecyclable(false);
        // This position is captured at bind time and used by the "next" action below. The text
        // watcher instead reads the live adapter position on every change.
        int pos = helper.getAdapterPosition();
        EditText et = helper.getView(R.id.et);
        // The stored text is set before this bind's watchers are attached, so the initial fill is
        // not written back.
        et.setText(item);

        // 限制字符
        et.addTextChangedListener(new EditTextWatcher(et, RegexConstants.pattern));
        et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                try {// 记录输入文本
                    // If the holder's position is invalid, for example -1 after removal, set
                    // throws. The exception is printed and the keystroke is not stored.
                    getData().set(helper.getAdapterPosition(), s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // When a following row exists, its cursor moves to the end of its text and the
                // keyboard is shown for it. Returning false still lets the system handle the
                // action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (pos + 1 < getData().size()) {
                        EditText et = (EditText) getViewByPosition(pos + 1, R.id.et);
                        if (et != null) {
                            et.setSelection(et.getText().toString().length());
                            KeyboardUtils.showSoftInput(et);
                        }
                    }
                }
                return false;
            }
        });

        // 删除键
        helper.addOnClickListener(R.id.iv_sub);
    }
}
