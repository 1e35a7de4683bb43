/*
 * Screen for returning items from a scan-to-order order. The order arrives as a serialized intent
 * extra, and a Gson copy of it is kept as the unchanged reference. One row is built per item, and
 * its add, minus and delete controls edit the order's item objects in place. Each edit goes
 * through refreshPriceAndTotal, which reprices the edited line and recomputes the item count and
 * amount shown. Confirming sends each remaining item's id and count to the presenter, and
 * finishWithResult closes the screen with RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderBean;
import com.melvoria.housekeeper.mvp.presenter.QrOrderBackPresenter;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.view.SimpleTextWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 扫码点单
 */
public class QrOrderBackActivity extends XActivity<QrOrderBackPresenter> {
    TextView orderTypeText;
    LinearLayout topLayout;
    LinearLayout itemLayout;
    LinearLayout expandLayout;
    TextView expandText;

    TextView productNumText;

    TextView realAmountText;

    TextView orderNoText;
    TextView orderTimeText;
    TextView statusText;

    Button confirmButton;
    private View copyView;
    private View confirmView;

    /**
     * Order being edited: the row controls and their listeners change its item list, counts and
     * prices in place.
     */
    QrOrderBean order;
    // deep copy of the order as received, used as the upper bound for item counts
    QrOrderBean originOrder;
    /**
     * Item count shown in productNumText, rebuilt from zero by refreshItems and
     * refreshPriceAndTotal rather than adjusted.
     */
    int totalProductNum = 0;

    /**
     * Shared click handler for the copy text and the confirm button, both wired in bindUI.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.stv_copy:
                ViewHelper.copyToClipboard(context, order.getBizNo());
                ToastUtils.showShort("复制成功");
                break;
            case R.id.btn_confirm:
                // An empty list means every item was deleted, and that case is refused with a
                // message instead of being sent.
                if (order.getOrderItemList().size() == 0) {
                    // 提示
                    MessageDialog.show(context, "提示", "不支持全部退菜", "确定", "取消");
                } else {
                    // Each remaining item becomes a map of its orderItemId and its current,
                    // possibly reduced productNum. Deleted items are simply absent.
                    List<Map<String, Object>> returnItems = new ArrayList<>();
                    for (QrOrderBean.OrderItemListBean item : order.getOrderItemList()) {
                        Map<String, Object> returnItem = new HashMap<>();
                        returnItem.put("orderItemId", item.getOrderItemId());
                        returnItem.put("productNum", item.getProductNum());
                        returnItems.add(returnItem);
                    }
                    getPresenter().returnOrderItems(order.getOrderId(), returnItems);
                }
                break;
        }
    }

    /**
     * Inflates one row for an item and wires its controls. The listeners keep references to
     * orderItem and originOrderItem, so their edits land on the objects inside order while the
     * limits are read from the copy.
     */
    private void addItemView(LinearLayout layout, QrOrderBean.OrderItemListBean orderItem, QrOrderBean.OrderItemListBean originOrderItem) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_qroder_back_item, null);
        TextView nameText = itemView.findViewById(R.id.tv_name);
        TextView numText = itemView.findViewById(R.id.tv_num);
        TextView amountText = itemView.findViewById(R.id.tv_amt);
        ImageView subButton = itemView.findViewById(R.id.iv_sub);
        ImageView addButton = itemView.findViewById(R.id.iv_add);
        ImageView deleteButton = itemView.findViewById(R.id.iv_delete);

        nameText.setText(orderItem.getProductName());
        numText.setText(String.valueOf(orderItem.getProductNum()));
        // The initial amount is the item's line price as received.
        amountText.setText("￥" + NumberFormatter.formatAmount(orderItem.getProductPrice()));

        deleteButton.setOnClickListener(new DeleteClickListener(this, orderItem, layout, itemView, amountText, originOrderItem));
        subButton.setOnClickListener(new DecreaseClickListener(this, orderItem, layout, itemView, amountText, originOrderItem, numText));
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increases are capped at the original count: with an original of 3 and a current
                // count of 3, num is 4, so the click does nothing.
                int num = orderItem.getProductNum() + 1;
                if (num > originOrderItem.getProductNum()) {
                    return;
                }
                orderItem.setProductNum(num);
                numText.setText(String.valueOf(num));
                refreshPriceAndTotal(amountText, orderItem, originOrderItem);
            }
        });
        // Each later setText on the count re-runs this check, hiding the add icon while the count
        // equals the original and showing it otherwise.
        numText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (orderItem.getProductNum() == originOrderItem.getProductNum()) {
                    addButton.setVisibility(View.INVISIBLE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        });
        layout.addView(itemView);
    }

    /**
     * Rebuilds every item row from order and resets the count total. The expand area is emptied
     * and hidden here but not filled.
     */
    private void refreshItems() {
        itemLayout.removeAllViews();
        expandLayout.removeAllViews();
        expandLayout.setVisibility(View.GONE);

        if (order.getOrderItemList() != null) {
            // Resetting before summing keeps a repeated call from adding onto an older total.
            totalProductNum = 0;
            // Items are paired with originOrder by index, which holds only while no item has been
            // removed. It is only called from initData, before any edit.
            for (int i = 0; i < order.getOrderItemList().size(); i++) {
                QrOrderBean.OrderItemListBean mItem = order.getOrderItemList().get(i);
                QrOrderBean.OrderItemListBean originItem = originOrder.getOrderItemList().get(i);
                totalProductNum += mItem.getProductNum();
                addItemView(itemLayout, mItem, originItem);
            }
            productNumText.setText(String.valueOf(totalProductNum));
        } else {
            // With no item list, the count shows zero and no rows are added.
            productNumText.setText("0");
        }
    }

    /**
     * Looks up the views by id and routes the copy and confirm clicks to onViewClick.
     * confirmButton and confirmView refer to the same view id.
     */
    @Override
    public void bindUI(View rootView) {
        orderTypeText = findViewById(R.id.tv_order_type);
        topLayout = findViewById(R.id.ll_top);
        itemLayout = findViewById(R.id.ll_item);
        expandLayout = findViewById(R.id.ll_item_expand);
        expandText = findViewById(R.id.tv_expand);
        productNumText = findViewById(R.id.tv_product_num);
        realAmountText = findViewById(R.id.tv_order_real_amt);
        orderNoText = findViewById(R.id.tv_order_no);
        orderTimeText = findViewById(R.id.tv_order_time);
        statusText = findViewById(R.id.tv_status);
        confirmButton = findViewById(R.id.btn_confirm);
        copyView = findViewById(R.id.stv_copy);
        confirmView = findViewById(R.id.btn_confirm);
        copyView.setOnClickListener(view -> onViewClick(view));
        confirmView.setOnClickListener(view -> onViewClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_order_back;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // refreshItems and the lines below dereference order, so the extra under this key must be
        // present.
        order = (QrOrderBean) getIntent().getSerializableExtra("BUNDLE_KEY1");
        // The copy must be taken here, before refreshItems wires up any control that could change
        // order's items.
        originOrder = GsonUtils.convert(order, QrOrderBean.class);

        // The paid amount set next starts as the order's base amount and is replaced by the sum of
        // item prices after the first edit.
        refreshItems();

        // 实付
        realAmountText.setText("￥" + NumberFormatter.formatAmount("" + order.getOrderAmountBase()));

        // 订单信息
        orderNoText.setText(order.getBizNo());
        orderTimeText.setText(order.getCreateTime());

        // Builds the type line in two colours: the take number in black, then the board number in
        // deep blue.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(String.format("扫码点单(取单号%s)", order.getTakeNo()));
        spanUtils.setForegroundColor(getResources().getColor(R.color.black));
        spanUtils.append(String.format("#%s", order.getBoardNo()));
        spanUtils.setForegroundColor(getResources().getColor(R.color.color_blue_deep2));
        orderTypeText.setText(spanUtils.create());

        // 状态
        if (order.getOrderStatus() == 1) {
            // Status codes: 1 is paid, 0 awaiting payment, 4 refunded and 3 cancelled. Any other
            // code leaves the text blank.
            statusText.setText("已支付");
        } else if (order.getOrderStatus() == 0) {
            statusText.setText("待支付");
        } else if (order.getOrderStatus() == 4) {
            statusText.setText("已退款");
        } else if (order.getOrderStatus() == 3) {
            statusText.setText("已撤单");
        } else {
            statusText.setText("");
        }
    }

    @Override
    public QrOrderBackPresenter createPresenter() {
        return new QrOrderBackPresenter();
    }

    // Recomputes the item's price from the original unit price, then the order totals.
    public void refreshPriceAndTotal(TextView amountText, QrOrderBean.OrderItemListBean orderItem, QrOrderBean.OrderItemListBean originOrderItem) {
        // The unit price comes from the original line total and count, so the value does not drift
        // across repeated edits. E.g. "30.00" originally for 3, now 2: 30.00 times 2, divided by 3
        // and rounded to cents, gives "20.00".
        String containXTotalPrice = new BigDecimal(originOrderItem.getProductPrice()).multiply(new BigDecimal(orderItem.getProductNum())).divide(new BigDecimal(originOrderItem.getProductNum() + ""), 2, RoundingMode.HALF_UP).toString();
        // Prices are decimal strings parsed by BigDecimal, and an original count of zero would
        // make divide throw ArithmeticException. The rounded price is written back so the loop
        // below sums the new line price.
        orderItem.setProductPrice(containXTotalPrice);
        amountText.setText("￥" + NumberFormatter.formatAmount(orderItem.getProductPrice()));

        // Totals are rebuilt from the items still in order's list. A deleted item was removed
        // before this call, so it no longer counts, even though its own price was just recomputed.
        totalProductNum = 0;
        BigDecimal amountTotal = new BigDecimal("0");
        for (int i = 0; i < order.getOrderItemList().size(); i++) {
            QrOrderBean.OrderItemListBean mItem = order.getOrderItemList().get(i);
            totalProductNum += mItem.getProductNum();
            // E.g. lines of "20.00" and "15.50" sum to 35.50, which is then formatted for the
            // paid-amount text.
            amountTotal = new BigDecimal(mItem.getProductPrice()).add(amountTotal);
        }
        productNumText.setText(String.valueOf(totalProductNum));
        realAmountText.setText("￥" + NumberFormatter.formatAmount(amountTotal.toPlainString()));
    }

    /**
     * Sets RESULT_OK for the activity that started this screen, then closes it.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
