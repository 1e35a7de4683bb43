/*
 * Collects payment-record filters and hands them to an OnFilterListener as one SelectInfoEvent
 * when confirm is tapped: a start/end time range, one tag choice each for pay type, order status,
 * coupon and settle type, an operator number and, when a category is given, the serial numbers of
 * the chosen devices. Each tag layout's select listener writes the chosen code into a string
 * field. The two time pickers write startTime and endTime in the compact format. The end picker is
 * rebuilt each time a start date is picked so its range begins there, and EndDateSelectListener
 * writes back into this popup's package-visible fields. Reset clears the fields and views; confirm
 * checks the time range, builds the event, then dismisses.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.event.SelectInfoEvent;
import com.melvoria.housekeeper.mvp.model.bean.OrderStatusBean;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.ui.adapter.infopop.LeftAdapter;
import com.melvoria.housekeeper.ui.adapter.infopop.RightAdapter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.common.LoginSession;

public class FilterPopup extends razerdp.basepopup.BasePopupWindow {
    /**
     * Format of startTime and endTime as sent in the event and parsed back on confirm; the date
     * views show a dashed format instead, so the shown text and stored strings differ.
     */
    public final static String DATE_FORMAT_COMPACT = "yyyyMMdd HH:mm";

    private EditText operatorNoInput;

    private SuperTextView startDateView;
    /**
     * Package-visible so EndDateSelectListener can write the chosen end time into it.
     */
    SuperTextView endDateView;
    private TagFlowLayout orderStatusLayout, invoiceStatusLayout, settleTypeLayout, payTypeLayout;

    private CategoryEntity category;

    private LinearLayout deviceTypeLayout;

    /**
     * A pay-type tag's position indexes this list, so it must stay in the order given to the tag
     * adapter.
     */
    private final List<LoginEntity.DataBean.TradeTypeListBean> tradeTypeList;

    /**
     * Fallback pay types, parsed only when the login data carries no trade type list; each entry
     * has a display name and a code.
     */
    String defaultTradeTypeJson = "[\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"支付宝\",\n" +
            "                            \"trade_type_code\": \"ALIPAY\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"预授权\",\n" +
            "                            \"trade_type_code\": \"AUTH\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"银行卡\",\n" +
            "                            \"trade_type_code\": \"CONSUME\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"银联二维码\",\n" +
            "                            \"trade_type_code\": \"UNIONPAY\"\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"trade_type_name\": \"微信\",\n" +
            "                            \"trade_type_code\": \"WECHAT\"\n" +
            "                        }\n" +
            "                    ]";

    /**
     * Tag positions index these lists, and the second value of each bean is the code sent in the
     * event.
     */
    private final ArrayList<OrderStatusBean> orderStatusList;
    private final ArrayList<OrderStatusBean> invoiceStatusList;
    private TextView payStatusLabel;

    private LeftAdapter leftAdapter;
    private RightAdapter rightAdapter;

    /**
     * Chosen once from the login data: a settle tag of "1" offers only D1, and any other value
     * offers T1 and D0.
     */
    private String[] settleTypes;

    public FilterPopup(Context context, CategoryEntity categoryEntity) {
        super(context);
        this.category = categoryEntity;

        if (TextUtils.equals("1",LoginSession.getLoginData().getTagSettle())){
            settleTypes = new String[]{"D1"};
        }else{
            settleTypes = new String[]{"T1","D0"};
        }

        payTypeLayout = findViewById(R.id.fl_pay_type);
        orderStatusLayout = findViewById(R.id.fl_order_status);
        payStatusLabel = findViewById(R.id.tv_order_pay_status);
        invoiceStatusLayout = findViewById(R.id.fl_order_pay_status);
        settleTypeLayout = findViewById(R.id.fl_trade_type);

        operatorNoInput = findViewById(R.id.et_operater_no);

        startDateView = findViewById(R.id.stv_start_date);
        endDateView = findViewById(R.id.stv_end_date);

        deviceTypeLayout = findViewById(R.id.ll_device_type);

        // The device section is only set up with a category, so without one both adapters stay
        // null and every later device step checks category first.
        if (categoryEntity != null) {
            deviceTypeLayout.setVisibility(View.VISIBLE);
            //左侧
            RecyclerView leftRecycler = findViewById(R.id.rcv_left);
            RecyclerView rightRecycler = findViewById(R.id.rcv_right);
            leftAdapter = new LeftAdapter(getContext());
            leftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            leftRecycler.setAdapter(leftAdapter);
            leftRecycler.setNestedScrollingEnabled(false);

            rightAdapter = new RightAdapter(getContext());
            rightRecycler.addItemDecoration(createDividerDecoration(R.drawable.search_history_solid));
            rightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            rightRecycler.setAdapter(rightAdapter);
            rightRecycler.setNestedScrollingEnabled(false);

            leftAdapter.setData(categoryEntity.getData());
            // The right list starts with the first category's devices; an empty category list
            // leaves it empty.
            if (categoryEntity.getData().size() > 0)
                rightAdapter.setData(categoryEntity.getData().get(0).getDeviceList());
            leftAdapter.setItemClickListener((cate, position) -> {
                leftAdapter.setSelectedPosition(position);
                // Reads the category field, which holds the same object as categoryEntity, to swap
                // in the tapped category's devices.
                rightAdapter.setData(category.getData().get(position).getDeviceList());
            });
            rightAdapter.setItemClickListener((device, position) -> {
                // Several devices can be selected; confirm reads each device's select flag
                // directly from the beans.
                rightAdapter.toggleSelect(position);
            });
        }

        orderStatusList = new ArrayList<OrderStatusBean>();
        orderStatusList.add(new OrderStatusBean("支付成功", "00"));
        orderStatusList.add(new OrderStatusBean("支付失败", "02"));
        orderStatusList.add(new OrderStatusBean("退款成功", "03"));

        invoiceStatusList = new ArrayList<>();
        invoiceStatusList.add(new OrderStatusBean("优惠券","00"));

        if(LoginSession.getLoginData().getTradeTypeList() != null){
            tradeTypeList = LoginSession.getLoginData().getTradeTypeList();
        }else{
            tradeTypeList = GsonUtils.parseArrayList(defaultTradeTypeJson,LoginEntity.DataBean.TradeTypeListBean.class);
        }
        payTypeLayout.setAdapter(new TagAdapter<LoginEntity.DataBean.TradeTypeListBean>(tradeTypeList) {
            @Override
            public View getView(FlowLayout parent, int position, LoginEntity.DataBean.TradeTypeListBean cate) {
                // Inflating with a parent but without attaching gives the tag view layout params.
                // The same parent is passed for every tag layout below.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_tag_text, payTypeLayout, false);
                tv.setText(cate.getTrade_type_name());
                return tv;
            }
        });

        orderStatusLayout.setAdapter(new TagAdapter<OrderStatusBean>(orderStatusList) {
            @Override
            public View getView(FlowLayout parent, int position, OrderStatusBean status) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_tag_text, payTypeLayout, false);
                tv.setText(status.name);
                return tv;
            }
        });

        // When coupons are hidden, this layout gets no adapter, so invoiceStatus keeps its initial
        // value unless reset sets it to empty.
        if (LoginSession.getLoginData().isShowInvoice()) {
            invoiceStatusLayout.setAdapter(new TagAdapter<OrderStatusBean>(invoiceStatusList) {
                @Override
                public View getView(FlowLayout parent, int position, OrderStatusBean status) {
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_tag_text, payTypeLayout, false);
                    tv.setText(status.name);
                    return tv;
                }
            });
        }else{//优惠券不显示
            payStatusLabel.setVisibility(View.GONE);
            invoiceStatusLayout.setVisibility(View.GONE);
        }

        settleTypeLayout.setAdapter(new TagAdapter<String>(settleTypes) {
            @Override
            public View getView(FlowLayout parent, int position, String status) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_tag_text, payTypeLayout, false);
                tv.setText(status);
                return tv;
            }
        });

        Calendar rangeStart = Calendar.getInstance();
        // Sets the earliest time the start picker allows to the epoch, so the start range runs
        // from then up to now.
        rangeStart.setTimeInMillis(0);
        startDatePicker = new TimePickerBuilder(getContext(), (selected, v) -> {
            Calendar selectedCal = Calendar.getInstance();
            selectedCal.setTime(selected);
            Calendar currentCal = Calendar.getInstance();
            // the end date may lie at most 30 days after the start date
            if (currentCal.getTimeInMillis() - selectedCal.getTimeInMillis() > 30L * 24L * 60L * 60L * 1000L) {
                currentCal.setTime(DateUtils.addDays(selected, 30));
            }
            // Rebuilt on every start choice so the end range follows the latest start. Until the
            // first choice no end picker exists, which is why the end view's click checks the
            // start text first.
            endDatePicker = new TimePickerBuilder(getContext(), new EndDateSelectListener(this))
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(selectedCal, currentCal)
                    .isDialog(true).build();
            // Stored for EndDateSelectListener, which compares it with the end date chosen later.
            startDate = selected;
            startTime = DateUtils.formatDate(startDate, DATE_FORMAT_COMPACT);
            startDateView.setText(DateUtils.formatDate(selected, "yyyy-MM-dd HH:mm"));
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(rangeStart, Calendar.getInstance())
                .setDate(Calendar.getInstance())
                .isDialog(true).build();

        // Attached last, after all tag adapters and the start picker exist.
        setupListeners();
    }

    private void setupListeners() {
        // If more than one position is selected, only the last one iterated is kept; an empty
        // selection clears the value to an empty string.
        payTypeLayout.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.size() > 0) {
                for (int pos : selectPosSet) {
                    tradeType = tradeTypeList.get(pos).getTrade_type_code();
                }
            } else {
                tradeType = "";
            }
        });

        orderStatusLayout.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.size() > 0) {
                for (int pos : selectPosSet) {
                    orderStatus = orderStatusList.get(pos).status;
                }
            } else {
                orderStatus = "";
            }
        });

        invoiceStatusLayout.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.size() > 0) {
                for (int pos : selectPosSet) {
                    invoiceStatus = invoiceStatusList.get(pos).status;
                }
            } else {
                invoiceStatus = "";
            }
        });

        settleTypeLayout.setOnSelectListener(selectPosSet -> {
            if (selectPosSet.size() > 0) {
                for (int pos : selectPosSet) {
                    settleType = settleTypes[pos];
                }
            } else {
                settleType = "";
            }
        });

        // Clears the stored values, then calls onChanged on each tag layout and resets device
        // flags, so no earlier choice reaches the next event.
        findViewById(R.id.tv_filter_reset).setOnClickListener(v -> {
            startDateView.setText("");
            endDateView.setText("");
            operatorNoInput.setText("");
            tradeType = "";
            orderStatus = "";
            invoiceStatus = "";
            startTime = "";
            endTime = "";
            settleType = "";
            payTypeLayout.onChanged();
            orderStatusLayout.onChanged();
            invoiceStatusLayout.onChanged();
            settleTypeLayout.onChanged();
            resetDeviceSelection();
        });

        findViewById(R.id.tv_filter_confirm).setOnClickListener(v -> {
            // Times must be given as a pair or not at all.
            if(TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
                ToastHelper.showShort("请选择开始时间");
                return;
            }
            if(!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(endTime)){
                ToastHelper.showShort("请选择结束时间");
                return;
            }

            // Equal start and end pass; only a later start is rejected.
            if(!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)){
                long start = 0;
                long end = 0;
                try {
                    start = DateUtils.parseWithPattern(startTime,DATE_FORMAT_COMPACT).getTime();
                    end = DateUtils.parseWithPattern(endTime,DATE_FORMAT_COMPACT).getTime();

                    if(start > end){
                        ToastHelper.showShort("开始时间不能晚于结束时间");
                        return;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (onFilterListener != null) {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the serials of selected devices across all categories with commas and
                // drops the trailing comma. For example, devices A and B give "A,B"; with no
                // selection or no category the string is empty.
                if (category != null) {
                    for (CategoryEntity.DataBean dataBean : category.getData()) {
                        for (CategoryEntity.DataBean.DeviceListBean d : dataBean.getDeviceList()) {
                            if (d.isSelect()) {
                                stringBuilder.append(d.getSn());
                                stringBuilder.append(",");
                            }
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        stringBuilder.deleteCharAt(stringBuilder.toString().length() - 1);
                    }
                }
                // The arguments are, in order: start, end, pay type, order status, coupon status,
                // device serials, settle type and operator number.
                onFilterListener.onFilter(new SelectInfoEvent(startTime, endTime, tradeType, orderStatus, invoiceStatus, stringBuilder.toString(),settleType,operatorNoInput.getText().toString()));
            }
            // Dismisses even when no listener is set, so the choices are then dropped.
            dismiss();
        });

        //点击选择开始时间
        startDateView.setOnClickListener(view -> {
            // The isShowing check keeps a second tap from showing the picker again while it is
            // open.
            if (!startDatePicker.isShowing()) {
                startDatePicker.show();
            }
        });

        //点击选择结束时间
        endDateView.setOnClickListener(view -> {
            // Empty start text means no start has been picked since creation or the last reset, so
            // the end picker is not shown.
            if (TextUtils.isEmpty(startDateView.getText().toString())) {
                ToastHelper.showShort("请先选择开始日期");
                return;
            }
            if (!endDatePicker.isShowing()) {
                endDatePicker.show();
            }
        });
    }

    /**
     * Clears every device flag, redraws the right list and moves the left highlight back to the
     * first category.
     */
    private void resetDeviceSelection() {
        if (category != null) {
            ArrayList<CategoryEntity.DataBean> data = category.getData();
            if (data != null) {
                for (CategoryEntity.DataBean dataBean : data) {
                    for (CategoryEntity.DataBean.DeviceListBean d : dataBean.getDeviceList()) {
                        d.setSelect(false);
                    }
                }
            }
            // Runs only with a category, since the adapters exist only then.
            rightAdapter.notifyDataSetChanged();
            leftAdapter.setSelectedPosition(0);
        }
    }

    @Override
    public View onCreateContentView() {
        // Every view found in the constructor must exist in this layout.
        return createPopupById(R.layout.layout_filter_info);
    }

    /**
     * 开始时间
     */
    private TimePickerView startDatePicker;

    private TimePickerView endDatePicker;

    /**
     * Package-visible so EndDateSelectListener can read it; reset does not clear it.
     */
    Date startDate;

    /**
     * These choice fields start as null, so an untouched popup sends nulls; after a reset they are
     * empty strings.
     */
    String endTime;
    private String startTime;
    private String invoiceStatus;
    private String orderStatus;
    private String tradeType;
    /**
     * Unlike the other choices, this one starts as an empty string.
     */
    private String settleType = "";//交易类型

    public RecyclerView.ItemDecoration createDividerDecoration(@DrawableRes int drawable) {
        // Draws a vertical-list divider using the given drawable resource.
        CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), drawable));
        return decoration;
    }

    /**
     * Only one listener is held, and a later setOnFilterListener call replaces it.
     */
    private OnFilterListener onFilterListener;

    public interface OnFilterListener {
        void onFilter(SelectInfoEvent event);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.onFilterListener = listener;
    }
}
