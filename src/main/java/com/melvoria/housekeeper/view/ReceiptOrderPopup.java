/*
 * Shows a filter popup for receipt orders. The user picks a start time, an end time and a payment
 * type, and confirming passes them with the shop code to an OnFilterListener and then closes the
 * popup. Picking a start rebuilds the end picker, so its range runs from that start to now, or to
 * start plus 30 days when the start is older than that. Each time is kept both as minute-level
 * text in a date view and as a string in DATE_TIME_PATTERN, which the confirm handler parses back
 * to check their order.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ReceiptOrderFIlterBean;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class ReceiptOrderPopup extends BasePopupWindow {
    private RadioGroup payTypeGroup;
    private SuperTextView startDateView, endDateView;

    private TextView shopNameView;//店铺名称

    private OnFilterListener filterListener;

    String tradeTypesJson ="[\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"全部\",\n" +
            "                            \"trade_type_code\": \"\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"支付宝\",\n" +
            "                            \"trade_type_code\": \"ALIPAY\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"微信\",\n" +
            "                            \"trade_type_code\": \"WECHAT\"\n" +
            "                        }\n" +
            "                    ]";

    /**
     * These codes are sent as payType for the two payment radio buttons, while an empty string
     * means all types.
     */
    private String alipayCode = "ALIPAY";
    private String wechatCode = "WECHAT";
    ShopInfoBean shopInfo;

    private TimePickerView startTimePicker, endTimePicker;

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";


    /**
     * Both times stay null until picked, and null values go into the filter bean as they are.
     */
    private String payType, startTime;
    String endTime;

    /**
     * Set by the start picker and read by the end picker to reject an end earlier than the start.
     */
    Date startDate;


    public ReceiptOrderPopup(Context context) {
        super(context);

        payTypeGroup = (RadioGroup) findViewById(R.id.rg_pay_type);
        startDateView = (SuperTextView) findViewById(R.id.stv_start_date);
        endDateView = (SuperTextView) findViewById(R.id.stv_end_date);

        shopNameView = (TextView) findViewById(R.id.tv_shop_name);//店铺名称

        // Start times can range from the epoch up to now; this local shadows the startDate field,
        // which the lambdas reach through this or ReceiptOrderPopup.this.
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(0);

        // endTimePicker is created only here, so it stays null until a start date has been picked.
        startTimePicker = new TimePickerBuilder(getContext(), (date, v) -> {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(date);
            //30天日期结束时间显示
            Calendar endCalendar = Calendar.getInstance();
            long distance = endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis();
            //起始日期距今超过30天时，结束日期最多为起始日期后30天
            if (distance > 30 * 24 * 60 * 60 * 1000L) {
                endCalendar.setTime(DateUtils.addDays(date, 30));
            }
            endTimePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    if (ReceiptOrderPopup.this.startDate.getTime() > date.getTime()) {
                        ToastHelper.showShort("结束时间必须大于开始时间");
                        return;
                    }
                    // The seconds column is hidden, so the stored string always ends in the
                    // seconds the picker's date carries, while the view shows only minutes.
                    endTime = DateUtils.formatDate(date, DATE_TIME_PATTERN);
                    endDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(startCalendar, endCalendar)
                    .isDialog(true)
                    .build();
            // The end listener reads this field only when the user confirms an end time, so
            // setting it after build is enough.
            this.startDate = date;

            startTime = DateUtils.formatDate(date, DATE_TIME_PATTERN);
            startDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, Calendar.getInstance())
                .setDate(Calendar.getInstance())
                .isDialog(true)
                .build();

        bindListeners();
    }

    private void bindListeners() {
        //确定
        findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> {
                    // The order is checked only when both times are set. A parse failure is just
                    // printed and the filter is still sent.
                    if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                        try {
                            Date startDate = DateUtils.parseWithPattern(startTime, DATE_TIME_PATTERN);
                            Date endDate = DateUtils.parseWithPattern(endTime, DATE_TIME_PATTERN);
                            if (startDate.getTime() > endDate.getTime()) {
                                ToastHelper.showShort("开始时间不能晚于结束时间");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // An unchecked group returns -1 and falls to default, which filters on all
                    // payment types.
                    switch (payTypeGroup.getCheckedRadioButtonId()) {
                        case R.id.rb_all:
                            payType = "";
                            break;
                        case R.id.rb_ali:
                            payType = alipayCode;
                            break;
                        case R.id.rb_wx:
                            payType = wechatCode;
                            break;
                        default:
                            payType = "";
                            break;
                    }
                    if (filterListener != null) {
                        // Without shop info the shop code is sent as an empty string.
                        ReceiptOrderFIlterBean filterParams = new ReceiptOrderFIlterBean(startTime, endTime, payType, shopInfo != null ? shopInfo.shopCode : "");
                        filterListener.onFilter(filterParams);
                    }
                    // The popup closes even when no listener is registered.
                    dismiss();
                }
        );

        //选择开始日期
        startDateView.setOnClickListener(v -> {
            if (!startTimePicker.isShowing()) {
                startTimePicker.show();
            }
        });
        //选择结束日期
        endDateView.setOnClickListener(v -> {
            // Within this class, the start view gets its text only when a start is picked, which
            // is also when endTimePicker is first built, so this check keeps show() off a null
            // picker.
            if (TextUtils.isEmpty(startDateView.getText().toString())) {
                ToastHelper.showShort("请先选择开始日期");
                return;
            }

            if (!endTimePicker.isShowing()) {
                endTimePicker.show();
            }
        });
    }


    @Override
    public View onCreateContentView() {
        // The constructor's findViewById lookups resolve views from this layout.
        return createPopupById(R.layout.layout_receipt_order);
    }


    public void setFilterListener(OnFilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * onFilter receives the bean built when the user taps confirm.
     */
    public interface OnFilterListener {
        //点击确定
        void onFilter(ReceiptOrderFIlterBean filterBean);

        //取消
        void onCancel();
    }

    /**
     * The shop must be non-null, because its name is read at once; its shopCode is what confirm
     * sends.
     */
    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
        shopNameView.setText(shopInfo.shopName);
    }

    /**
     * Only the label changes; shopInfo and the shop code sent on confirm stay as they were.
     */
    public void setShopName(String shopName) {
        shopNameView.setText(shopName);
    }
}
