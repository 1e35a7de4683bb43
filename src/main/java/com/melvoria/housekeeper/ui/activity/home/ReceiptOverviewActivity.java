/*
 * Shows one receipt's summary in a list header and its paid orders in a refreshable, paged list
 * below it, with a footer button that opens a share sheet. initData reads the serial number, then
 * builds the header, footer and both popups around the base class's adapter. requestData asks the
 * presenter for a page of orders, and also for the summary on a fresh load. The summary is applied
 * through showReceipt and each order page through showOrders. The filter popup stores a filter and
 * triggers a refresh. A shop picked in AllShopActivity comes back through onActivityResult into
 * that popup, and ReceiptStatusEvent posts from the settings screen update the status badge while
 * the activity is registered.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.BitmapUtil;
import cn.jiguang.share.wechat.Wechat;
import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.ReceiptStatusEvent;
import com.melvoria.housekeeper.mvp.model.bean.ReceiptOrderFIlterBean;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptOrderBean;
import com.melvoria.housekeeper.mvp.presenter.ReceiptOverviewPresenter;
import com.melvoria.housekeeper.ui.adapter.RecerptOrderAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AlipayHelper;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.view.ReceiptOrderPopup;
import com.melvoria.housekeeper.view.ReceiptSharePopup;

import java.io.Serializable;
import java.text.ParseException;

import app.common.AppConfig;
import app.common.LoginSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceiptOverviewActivity extends BaseRefreshActivity<ReceiptOverviewPresenter> {

    /**
     * These header views live in the inflated header rather than the activity layout, so they stay
     * null until initData has run.
     */
    TextView receiptNameView;
    TextView statusView;

    TextView amountView;
    TextView amountFeeView;
    TextView timeView;
    TextView totalAmountView;
    TextView totalNumView;
    LinearLayout topLayout;

    /**
     * Every load is keyed by serialNo. It comes from the launching intent and is replaced by the
     * number in each loaded summary.
     */
    private String serialNo;
    /**
     * Stays null until showReceipt runs. The settings icon, the share popup and the share screen
     * all pass this object on.
     */
    private ReceiptBean.RowsBean receipt;
    /**
     * Null until the user applies a filter. It is handed unchanged to both presenter calls, so it
     * applies to the summary as well as the orders.
     */
    ReceiptOrderFIlterBean filterBean;

    ReceiptSharePopup sharePopup;
    ReceiptOrderPopup filterPopup;

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData so the serial number is already set if the base setup starts
        // a load. titleBar and adapter are used only after that call.
        serialNo = getIntent().getStringExtra("BUNDLE_KEY1");

        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("收款单");
        titleBar.getRightIconView().setVisibility(View.VISIBLE);
        titleBar.getRightIconView().setImageResource(R.mipmap.icon_set);
        titleBar.getRightIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // If the summary has not loaded yet, receipt is still null and is passed as such.
                bundle.putParcelable("BUNDLE_KEY1", receipt);
                ActivityLauncher2.startActivity(bundle, ReceiptSetActivity.class);
            }
        });

        // The header is looked up by its own view rather than by the activity, because its views
        // are not part of the content layout.
        View header = LayoutInflater.from(this).inflate(R.layout.header_receipt_overview, null);
        receiptNameView = header.findViewById(R.id.tv_receipt_name);
        statusView = header.findViewById(R.id.tv_status);
        amountFeeView = header.findViewById(R.id.tv_amt_fh);
        amountView = header.findViewById(R.id.tv_amt);
        timeView = header.findViewById(R.id.tv_time);
        totalNumView = header.findViewById(R.id.tv_all_num);
        totalAmountView = header.findViewById(R.id.tv_all_amt);
        topLayout = header.findViewById(R.id.ll_top);

        View viewFilter = header.findViewById(R.id.iv_filter);
        viewFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterPopup is created later in initData by setupFilterPopup, which finishes
                // before any click can arrive.
                filterPopup.showPopupWindow();
            }
        });

        adapter.setHeaderView(header);

        View footer = LayoutInflater.from(this).inflate(R.layout.footer_coupon_list, null);
        Button btnSend = footer.findViewById(R.id.btn_confirm);
        btnSend.setText("发送收款单");
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopup.showPopupWindow();
            }
        });

        adapter.setFooterView(footer);

        // Keeps the header and footer showing while the order list is empty, so the summary and
        // the send button stay visible next to the empty layout.
        adapter.setHeaderFooterEmpty(true, true);

        setupSharePopup();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast needs every adapter item to be Parcelable so it can go into the detail
                // screen's bundle.
                Parcelable item = (Parcelable) ReceiptOverviewActivity.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("BUNDLE_KEY1", item);
                ActivityLauncher2.startActivity(bundle, ReceiptOrderDetailActivity.class);
            }
        });

        setupFilterPopup();
    }

    /**
     * Builds a full-width bottom popup. Its onCancel callback opens the shop chooser for request
     * 1001, and its onFilter callback keeps the chosen filter and reloads.
     */
    private void setupFilterPopup() {
        filterPopup = new ReceiptOrderPopup(context);
        filterPopup.setPopupGravity(Gravity.BOTTOM);
        filterPopup.setWidth(ScreenshotUtils.getScreenWidth());
        filterPopup.setFilterListener(new ReceiptOrderPopup.OnFilterListener() {
            @Override
            public void onCancel() {
                Intent intent = new Intent(context, AllShopActivity.class);
                intent.putExtra("type", "receipt");
                // The chosen shop returns in onActivityResult and is set on this popup.
                ActivityLauncher2.startActivityForResult(context, intent, 1001);
            }

            @Override
            public void onFilter(ReceiptOrderFIlterBean filterBean) {
                ReceiptOverviewActivity.this.filterBean = filterBean;
                // autoRefresh starts a refresh, so the list reloads through requestData with the
                // new filterBean.
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Type 0 shares to WeChat through JShare, type 1 shares through AlipayHelper with the icon as
     * bytes, and type 2 opens ReceiptShareActivity. Any other value only closes the popup.
     */
    private void setupSharePopup() {
        sharePopup = new ReceiptSharePopup(context);
        sharePopup.setWidth(ScreenshotUtils.getScreenWidth());
        sharePopup.setPopupGravity(Gravity.BOTTOM);
        sharePopup.setOnShareListener(new ReceiptSharePopup.ShareListener() {
            @Override
            public void onShare(int type) {
                // Returns before dismiss, so the popup stays open when no summary has loaded.
                if (ReceiptOverviewActivity.this.receipt == null) {
                    ToastHelper.showShort("数据为空");
                    return;
                }
                String title = receipt.getReceiptName();
                String text = LoginSession.getLoginData().getMerchantName() + "向您发起一笔收款单";
                String url = AppConfig.getReceiptUrl(receipt.getSerialNo());
                // The share icon is decoded again on every share, including for type 2, which does
                // not use it.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_money);
                switch (type) {
                    case 0:
                        ShareParams shareParams = new ShareParams();
                        shareParams.setTitle(title);
                        shareParams.setText(text);
                        shareParams.setShareType(3);
                        shareParams.setImageData(bitmap);
                        shareParams.setUrl(url);
                        JShareInterface.share(Wechat.Name, shareParams, null);
                        break;
                    case 1:
                        AlipayHelper.getInstance().shareWebPage(title, text, BitmapUtil.bitmapToByte(bitmap), url);
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("BUNDLE_KEY1", receipt);
                        ActivityLauncher2.startActivity(bundle, ReceiptShareActivity.class);
                        break;
                    default:
                        break;
                }
                // Runs for every type once the receipt is present, including unknown types.
                sharePopup.dismiss();
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RecerptOrderAdapter();
    }

    /**
     * Applies a loaded summary to the header. topLayout is only ever made visible here, never
     * hidden, so it stays shown once any summary or order page has reported a positive total.
     */
    public void showReceipt(ReceiptBean.RowsBean receipt) {
        this.receipt = receipt;
        // Later page loads use the serial number from the summary instead of the intent extra.
        this.serialNo = receipt.getSerialNo();
        if (receipt.getReceiptOrderTotal() > 0) {
            topLayout.setVisibility(View.VISIBLE);
        }
        receiptNameView.setText(receipt.getReceiptName());
        updateStatus(receipt.getStatus());
        // A createType of 0 shows the fixed amount. Any other value means the payer enters the
        // amount, so the fee view is hidden and a smaller prompt text replaces the amount.
        if (receipt.getCreateType() == 0) {
            amountView.setText(NumberFormatter.formatAmount("" + receipt.getReceiptAmount()));
        } else {
            amountFeeView.setVisibility(View.GONE);
            amountView.setTextSize(18);
            amountView.setText("由付款方输入金额");
            amountView.invalidate();
        }
        String endTime = "";
        // An end time equal to AppConfig.defaultExpireTime is shown as unlimited. Any other value
        // is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "yy年M月d日HH:mm".
        if (AppConfig.defaultExpireTime.equals(this.receipt.getEndTime())) {
            endTime ="不限";
        } else {
            try {
                endTime = DateUtils.formatDate(DateUtils.parseWithPattern(this.receipt.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yy年M月d日HH:mm");
            } catch (ParseException e) {
                // On a parse failure endTime stays empty, so the label shows only its prefix.
                e.printStackTrace();
            }
        }
        timeView.setText("收款截止时间：" + endTime);
        totalNumView.setText(receipt.getReceiptOrderTotal() + "人已付款");
        totalAmountView.setText("共" + NumberFormatter.formatAmount("" + receipt.getReceiptAmountTotal()));
        // Passes the receipt's shop name to the filter popup.
        filterPopup.setShopName(this.receipt.getShopName());

    }

    public ReceiptBean.RowsBean getReceipt() {
        return receipt;
    }

    @Override
    public ReceiptOverviewPresenter createPresenter() {
        return new ReceiptOverviewPresenter();
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_receipt_order_empty;
    }

    /**
     * A fresh load replaces the adapter data and a load-more appends to it. The server total is
     * passed to checkAllLoaded to decide whether more pages remain.
     */
    public void showOrders(ReceiptOrderBean receiptOrderBean) {
        if (!isLoadMore) {
            adapter.setNewData(receiptOrderBean.getRows());
        } else {
            adapter.addData(receiptOrderBean.getRows());
        }

        if (receiptOrderBean.getTotal() > 0) {
            topLayout.setVisibility(View.VISIBLE);
        }

        checkAllLoaded(receiptOrderBean.getTotal());
    }

    @Override
    public void requestData() {
        // a fresh load also reloads the receipt summary shown in the header
        if (!isLoadMore) {
            getPresenter().loadReceiptByOrder(serialNo, filterBean);
            // page comes from the base class. Only the load-more branch skips the summary request.
            getPresenter().loadOrderPage(page, serialNo, filterBean);
        } else {
            getPresenter().loadOrderPage(page, serialNo, filterBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result that has data is read as a
        // ShopInfoBean under BUNDLE_KEY1.
        if (resultCode == RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra("BUNDLE_KEY1");
            ShopInfoBean shopInfoBean = (ShopInfoBean) serializable;
            filterPopup.setShopInfo(shopInfoBean);
        }
    }

    /**
     * Status 0 shows the red "in progress" badge and the send footer. Every other value shows the
     * gray "closed" badge and hides the footer, so a closed receipt has no send button.
     */
    private void updateStatus(int status) {
        if (status == 0) {
            statusView.setText("收款中");
            statusView.setTextColor(getResources().getColor(R.color.white));
            statusView.setBackgroundResource(R.drawable.shape_status_red);

            adapter.getFooterLayout().setVisibility(View.VISIBLE);

        } else {
            statusView.setText("已关闭");
            statusView.setTextColor(getResources().getColor(R.color.gray_69));
            statusView.setBackgroundResource(R.drawable.shape_status_gray);

            adapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread because it changes views. Only the event's status is read, not its
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(ReceiptStatusEvent event) {
        updateStatus(event.getStatus());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEventBus so this activity receives no events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
