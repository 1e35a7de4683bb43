/*
 * Shows a popup that previews a printed receipt in three stacked areas: header lines, product rows
 * and footer lines. fillPrintItems is the entry point. It clears all three containers, rebuilds
 * them from the given items and row data, and then opens the popup, so it can be called again with
 * new data. Each header line's size and spacing depend on that item's val key. Footer lines share
 * one plain style. Each product row is inflated from a layout with name, quantity and amount
 * columns.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintItemBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PrintPopupWindow extends BasePopupWindow {

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private LinearLayout orderItemLayout;
    /**
     * closeView and closeImage both point at the same iv_close view; only closeView gets the click
     * listener, which dismisses the popup.
     */
    private View closeView;
    private ImageView closeImage;

    public PrintPopupWindow(Context context) {
        super(context);
        // Runs after super(context), so the content view built by onCreateContentView is already
        // there for findViewById.
        bindViews(getContentView());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_print_popup);

    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    private void bindViews(View view) {
        closeImage = findViewById(R.id.iv_close);
        headerLayout = findViewById(R.id.ll_h);
        orderItemLayout = findViewById(R.id.ll_order_item);
        footerLayout = findViewById(R.id.ll_f);
        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(v -> onCloseClick());
    }

    private void onCloseClick() {
        dismiss();
    }

    // 填充打印项
    public void fillPrintItems(List<PrintItemBean> headerItems,
                               List<PrintItemBean> orderMiddleItemList,
                               List<PrintItemBean> orderFooterItemList,
                               boolean bTag) {
        // Clearing first keeps a repeated call from stacking a second copy of every row under the
        // first.
        headerLayout.removeAllViews();
        orderItemLayout.removeAllViews();
        footerLayout.removeAllViews();
        for (PrintItemBean item : headerItems) {
            addHeaderItem(item);
        }

        addProductRow("兰州牛肉面", "x1", "25.00", bTag);
        // &#8194; is an HTML en space. It pads single-digit amounts so they line up with two-digit
        // ones, because addProductRow renders the amount through Html.fromHtml.
        addProductRow("荷包蛋", "x1", "&#8194;3.00", bTag);
        addProductRow("经典面皮配纯瘦肉肉夹馍套餐", "x1", "28.00", bTag);
        addProductRow("一次性餐具", "x2", "&#8194;0.00", bTag);

        for (PrintItemBean item : orderFooterItemList) {
            addFooterItem(item);
        }
        // Shown only after all rows are in place, so the popup opens with its full content.
        showPopupWindow();
    }

    private void addHeaderItem(PrintItemBean item) {
        TextView textView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setText(item.getDesc());
        textView.setTextSize(12);
        textView.setTextColor(Color.BLACK);
        // Removing the font padding keeps the top padding set below as the only gap between header
        // lines.
        textView.setIncludeFontPadding(false);
        // Example: val "type" gives 20sp bold with no top padding, "boardNo" gives 18sp bold with
        // 14dp above, and any other val, null included, gives 12sp with 10dp above.
        if (TextUtils.equals("type", item.getVal())) {
            textView.setTextSize(20);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else if (TextUtils.equals("boardNo", item.getVal())) {
            textView.setTextSize(18);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setPadding(0, SizeUtils.dp2px(14), 0, 0);
        } else {
            textView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        }
        headerLayout.addView(textView);
    }

    private void addProductRow(String text1, String text2, String text3, boolean bTag) {
        // Inflating with a null parent drops the root layout params from the row XML; addView then
        // gives the row default LinearLayout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_print_item, null);
        TextView tv_product_name = view.findViewById(R.id.tv_product_name);
        TextView tv_product_num = view.findViewById(R.id.tv_product_num);
        TextView tv_product_amt = view.findViewById(R.id.tv_product_amt);
        tv_product_name.setText(text1);
        tv_product_num.setText(text2);
        tv_product_amt.setText(Html.fromHtml(text3));
        // INVISIBLE, unlike GONE, keeps the amount column's space, so names and quantities stay
        // aligned whether or not prices show.
        tv_product_amt.setVisibility(bTag ? View.VISIBLE : View.INVISIBLE);
        orderItemLayout.addView(view);
    }

    private void addFooterItem(PrintItemBean item) {
        TextView textView = new TextView(getContext());
        textView.setText(item.getDesc());
        textView.setTextSize(12);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0, SizeUtils.dp2px(10), 0, 0);
        footerLayout.addView(textView);
    }
}
