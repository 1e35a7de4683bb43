/*
 * Shows the details of one receipt order passed in under BUNDLE_KEY1: its amount at the top and a
 * column of title/content rows below it. Rows are collected in a list that drops any row whose
 * content is empty. As a result, only the filled fields among the parent/student,
 * owner/community/car and payer/delivery-address groups, plus any extra key/value items, appear.
 * Each row is inflated from include_receipt_msg and added to ll_content in the order added. A row
 * with a click listener shows its iv icon and opens the trade detail screen. The activity creates
 * no presenter.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptOrderBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptOrderItemVal;
import com.melvoria.housekeeper.ui.activity.mine.TradDetailNewActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PayTypeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 开票订单详情页面
 */
public class ReceiptOrderDetailActivity extends XActivity {


    TextView amountTextView;
    LinearLayout contentLayout;

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    @Override
    public void bindUI(View rootView) {
        amountTextView = findViewById(R.id.tv_amt);
        contentLayout = findViewById(R.id.ll_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_order_detail;
    }

    @Override
    public Object createPresenter() {
        // No presenter is needed; the screen only renders the data from the intent.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must supply the parcelable order, because getOrderAmount is called on it
        // straight away.
        final ReceiptOrderBean.RowsBean order = getIntent().getParcelableExtra("BUNDLE_KEY1");
        // Whatever getOrderAmount returns is turned into a string by concatenation before
        // formatting, e.g. 12.5 becomes "12.5".
        amountTextView.setText(NumberFormatter.formatAmount(order.getOrderAmount() + ""));

        // rows with empty content are skipped
        List<DetailItem> orderInfoItems = new ArrayList<DetailItem>() {
            @Override
            public boolean add(DetailItem detailItem) {
                if (!TextUtils.isEmpty(detailItem.content)) {
                    return super.add(detailItem);
                }
                return false;
            }
        };
        orderInfoItems.add(new DetailItem("家长姓名", order.getEducationParentName()));
        orderInfoItems.add(new DetailItem("家长手机号", order.getEducationParentPhone()));
        orderInfoItems.add(new DetailItem("学生姓名", order.getEducationStudentName()));

        orderInfoItems.add(new DetailItem("业主姓名", order.getPropertyPayerName()));
        orderInfoItems.add(new DetailItem("业主手机号", order.getPropertyPayerPhone()));
        orderInfoItems.add(new DetailItem("小区名称", order.getPropertyCommunityName()));
        orderInfoItems.add(new DetailItem("小区详细地址", order.getPropertyCommunityAddress()));
        orderInfoItems.add(new DetailItem("车牌号", order.getPropertyCarNo()));

        orderInfoItems.add(new DetailItem("付款人姓名", order.getRetailPayerName()));
        orderInfoItems.add(new DetailItem("付款人手机号", order.getRetailPayerPhone()));
        orderInfoItems.add(new DetailItem("收货省份", order.getRetailProvince()));
        orderInfoItems.add(new DetailItem("收货地市", order.getRetailCity()));
        orderInfoItems.add(new DetailItem("收货县市区", order.getRetailArea()));
        orderInfoItems.add(new DetailItem("收货详细地址", order.getRetailAddress()));

        // itemValList may be null; when present, each key becomes a title and each val its
        // content, in list order, after the retail rows.
        if (order.getItemValList() != null) {
            for (ReceiptOrderItemVal item : order.getItemValList()) {
                orderInfoItems.add(new DetailItem(item.getKey(), item.getVal()));
            }
        }
        // The appended space makes the content never empty, so the remark row is always kept.
        orderInfoItems.add(new DetailItem("备注", order.getRemark() + " "));

        // The payment type name is derived from tradeCategory; an empty name drops the row.
        String payTypeName = PayTypeUtils.getPayTypeName(order.getTradeCategory());
        orderInfoItems.add(new DetailItem("付款方式", payTypeName));
        // The only clickable row: it opens TradDetailNewActivity with the order id and a pay type
        // of "1". The trailing space keeps the row even without an id.
        orderInfoItems.add(new DetailItem("订单号", order.getOrderId() + " ", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ORDER_ID", order.getOrderId());
                bundle.putString("KEY_PAY_TYPE", "1");
                ActivityLauncher2.startActivity(bundle, TradDetailNewActivity.class);
            }
        }));
        // Same trailing-space rule as the order number, so this row is always shown.
        orderInfoItems.add(new DetailItem("交易订单号", order.getGatewayOrderNo() + " "));

        // Both times are epoch-millisecond strings, and a null or non-numeric value makes
        // Long.parseLong throw NumberFormatException. If the first fails, neither row is added; if
        // only the second fails, the transaction-time row stays.
        try {
            orderInfoItems.add(new DetailItem("交易时间", DateUtils.formatDate(new Date(Long.parseLong(order.getSysDateTime())), "yyyy-MM-dd HH:mm:ss")));
            orderInfoItems.add(new DetailItem("支付时间", DateUtils.formatDate(new Date(Long.parseLong(order.getChDateTime())), "yyyy-MM-dd HH:mm:ss")));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (DetailItem item : orderInfoItems) {
            // Inflated without a parent, each row is a new view added to contentLayout in list
            // order.
            View view = inflater.inflate(R.layout.include_receipt_msg, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            title.setText(item.title);
            content.setText(item.content);
            // The icon is made visible only for rows that have a click listener, and only those
            // rows respond to taps.
            if (item.clickListener != null) {
                iv.setVisibility(View.VISIBLE);
                view.setOnClickListener(item.clickListener);
            }
            contentLayout.addView(view);
        }
    }

    /**
     * One title/content row; clickListener stays null for plain rows.
     */
    class DetailItem {
        String title;
        String content;
        View.OnClickListener clickListener;

        public DetailItem(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public DetailItem(String title, String content, View.OnClickListener clickListener) {
            this.title = title;
            this.content = content;
            this.clickListener = clickListener;
        }
    }
}
