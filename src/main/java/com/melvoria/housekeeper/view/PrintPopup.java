/*
 * Shows a popup preview of a printed receipt. onCreateContentView inflates the layout and binds
 * the close button and three LinearLayouts, for header, order rows and footer. printReceipt clears
 * those containers, fills the header and footer from the given item lists and adds fixed product
 * rows. It then shows the popup, so the bound layouts must exist before it runs.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintItemBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PrintPopup extends BasePopupWindow {
    public PrintPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_print_popup);
        // Binding the inflated view fills llH, llOrderItem and llF, which printReceipt uses;
        // ButterKnife.bind finds PrintPopup_ViewBinding for this class.
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
    }

    /**
     * Rebuilds the preview from scratch on each call. beans1 fills the header and beans3 fills the
     * footer. Both lists must be non-null, because iterating a null list throws. The order rows
     * are always the fixed samples below. Ends by calling showPopupWindow().
     */
    public void printReceipt(List<PrintItemBean> beans1,List<PrintItemBean> beans2,List<PrintItemBean> beans3,boolean isPrice){
        // Clearing first stops rows from piling up across repeated calls.
        llH.removeAllViews();
        llOrderItem.removeAllViews();
        llF.removeAllViews();

        for (PrintItemBean bean : beans1) {
            addHeaderItem(bean);
        }

        // Fixed sample order items shown in the preview
        addProductRow("兰州牛肉面","x1","25.00",isPrice);
        addProductRow("荷包蛋","x1","&#8194;3.00",isPrice);
        addProductRow("经典面皮配纯瘦肉肉夹馍套餐","x1","28.00",isPrice);
        addProductRow("一次性餐具","x2","&#8194;0.00",isPrice);

        for (PrintItemBean bean : beans3) {
            addFooterItem(bean);
        }

        showPopupWindow();
    }

    private void addHeaderItem(PrintItemBean bean){
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        tv.setText(bean.getDesc());
        tv.setTextSize(12);
        tv.setTextColor(Color.BLACK);
        tv.setIncludeFontPadding(false);
        if(TextUtils.equals("type",bean.getVal())){
            tv.setTextSize(20);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else if(TextUtils.equals("boardNo",bean.getVal())){
            tv.setTextSize(18);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setPadding(0, SizeUtils.dp2px(14),0,0);
        }else {
            tv.setPadding(0, SizeUtils.dp2px(10),0,0);
        }
        llH.addView(tv);
    }

    private void addProductRow(String name,String num,String amt,boolean isPrice){
        // Inflating with a null parent drops the LayoutParams of the item layout's root; addView
        // then gives the row default ones from llOrderItem.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_print_item, null);

        TextView tvN = (TextView)view.findViewById(R.id.tv_product_name);
        TextView tvNum = (TextView)view.findViewById(R.id.tv_product_num);
        TextView tvAmt = (TextView)view.findViewById(R.id.tv_product_amt);

        tvN.setText(name);
        tvNum.setText(num);
        // Html.fromHtml renders the numeric character entity that some amounts start with, instead
        // of showing it as literal text.
        tvAmt.setText(Html.fromHtml(amt));
        // INVISIBLE rather than GONE keeps the amount column's space, so names and counts stay in
        // place when prices are hidden.
        tvAmt.setVisibility(isPrice ? View.VISIBLE : View.INVISIBLE);

        llOrderItem.addView(view);
    }

    private void addFooterItem(PrintItemBean bean){
        TextView tv = new TextView(getContext());
        tv.setText(bean.getDesc());
        tv.setTextSize(12);
        tv.setTextColor(Color.BLACK);
        tv.setPadding(0, SizeUtils.dp2px(10),0,0);
        llF.addView(tv);
    }

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.ll_h)
    LinearLayout llH;

    @BindView(R.id.ll_order_item)
    LinearLayout llOrderItem;

    @BindView(R.id.ll_f)
    LinearLayout llF;
}
