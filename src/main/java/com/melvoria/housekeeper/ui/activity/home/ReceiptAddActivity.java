/*
 * Collects a new receipt form, checks it and turns it into a ReqReceiptAddNewBean that the
 * presenter submits. bindUI finds the views and routes the four tappable ones to onViewClick.
 * initData styles the labels, wires the tab switch and the custom-field list, builds the store
 * popup and asks the presenter for risk info. showRiskInfo builds the time picker from an allowed
 * hour limit, updateStoreList fills the store popup, and onReceiptAdded opens the new receipt's
 * overview and closes this screen. Custom fields are added or edited in ReceitAddTvActivity and
 * return through onActivityResult into the adapter, whose rows the confirm step converts.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LoginSession;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ReceiptMsgBean;
import com.melvoria.housekeeper.mvp.model.bean.ReqReceiptAddNewBean;
import com.melvoria.housekeeper.mvp.model.bean.ReqReceiptMsgBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptRiskEntity;
import com.melvoria.housekeeper.mvp.model.entities.StorePosEntity;
import com.melvoria.housekeeper.mvp.presenter.ReceiptAddPresenter;
import com.melvoria.housekeeper.ui.adapter.ReceiptAddAdapter;
import com.melvoria.housekeeper.utils.ClickThrottle;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.DecimalInputWatcher;
import com.melvoria.housekeeper.view.StorePosPopup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ReceiptAddActivity extends XActivity<ReceiptAddPresenter> {


    private TabLayout tabLayout;
    private EditText amountEdit;
    private EditText payContentEdit;
    private View storeLayout;
    private TextView timeView;
    private View timeClickView;
    private SwitchButton payLimitSwitch;
    private TextView riskMsgView;
    private TextView payStoreView;
    private EditText remarkEdit;
    private TimePickerView timePicker;
    private RecyclerView msgRecyclerView;
    private View addTvLayout;
    private View confirmButton;
    private TextView payContentHintView;
    private TextView timeHintView;
    private TextView storeHintView;
    private TextView limitHintView;

    private void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_store:
                // Only asks the presenter for shops and devices; the list reaches the popup
                // through updateStoreList, and a choice comes back through the listener set in
                // initStorePicker.
                getPresenter().loadShopDevices();
                break;
            case R.id.tv_time:
                //选择时间
                if (timePicker != null) {
                    timePicker.show();
                } else {
                    ToastHelper.showShort("初始化失败,请重新进入");
                    finish();
                }
                break;
            case R.id.btn_confirm:

                // ClickThrottle decides whether this tap counts; a refused tap does nothing at
                // all.
                if (ClickThrottle.shouldAllowClick()) {

                    String amt = amountEdit.getText().toString();
                    String content = payContentEdit.getText().toString();
                    String endTime = timeView.getText().toString();
                    String remark = remarkEdit.getText().toString();

                    //未完善的提醒
                    if (!TextUtils.isEmpty(amt) && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(endTime) && selectedDevice != null) {
                        // Each tap that passes the completeness check starts from a fresh bean, so
                        // values set during an earlier attempt that stopped at the amount check do
                        // not carry over.
                        request = new ReqReceiptAddNewBean();
                        // Tab 0 means a fixed amount with createType 0; tab 1 leaves the amount to
                        // the payer with createType 1 and sends no amount. In tab 1 the field
                        // holds the placeholder text set in onTabSelected, which keeps it
                        // non-empty so the check above still passes.
                        int tabNow = tabLayout.getSelectedTabPosition();
                        switch (tabNow) {
                            case 0:
                                try {
                                    // Zero, negative values and unparseable text such as "." all
                                    // get the same toast, and nothing is sent.
                                    double amount = Double.parseDouble(amt);//判断金额是否正确
                                    if (amount <= 0) {
                                        ToastHelper.showShort("请输入正确的金额");
                                        return;
                                    }
                                    request.setReceiptAmount(amount);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    ToastHelper.showShort("请输入正确的金额");
                                    return;
                                }

                                request.setCreateType(0);

                                break;
                            case 1:
                                request.setCreateType(1);
                                break;
                        }

                        request.setReceiptName(content);
                        // The picker writes the label at minute precision, so appending ":59"
                        // turns a label ending in "18:30" into one ending in "18:30:59", the last
                        // second of the chosen minute.
                        request.setEndTime(endTime + ":59");
                        request.setReceiptRemark(remark);
                        //收款方商户号
                        request.setMerchantNo(LoginSession.getLoginData().getMerchantNo());

                        if (payLimitSwitch.isChecked()) {//是否开启支付限制
                            request.setPayLimit("1");
                        } else {
                            request.setPayLimit("0");
                        }
                        // selectedDevice cannot be null here because the completeness check
                        // requires it; only the store popup listener sets it.
                        request.setShopId(selectedDevice.getShop_id());//门店id
                        request.setSn(selectedDevice.getSn());//设备sn号

                        //转换信息列表
                        if (adapter.getData() != null && adapter.getData().size() > 0) {
                            // With an empty field list the item list is left unset on the request
                            // rather than sent empty.
                            List<ReqReceiptMsgBean> msgList = new ArrayList<>();
                            for (ReceiptMsgBean bean : adapter.getData()) {
                                ReqReceiptMsgBean temMsg = new ReqReceiptMsgBean();
                                temMsg.setName(bean.getTitle());
                                // The flag is inverted: a required field is sent as 0 and an
                                // optional one as 1.
                                temMsg.setNeed(bean.isMust() ? 0 : 1);

                                // Fields with sub-titles are sent as type 1 with the sub-titles
                                // joined into val; fields without them are type 0 and carry no
                                // val.
                                if (bean.getSubTitles() != null && bean.getSubTitles().size() > 0) {
                                    temMsg.setType(1);//展示

                                    StringBuffer temSB = new StringBuffer();
                                    for (String subTitle : bean.getSubTitles()) {
                                        temSB.append(subTitle);
                                        temSB.append(",");
                                    }
                                    // Drops the trailing comma; the size check above guarantees at
                                    // least one was appended, so ["A","B"] gives "A,B" and ["A"]
                                    // gives "A".
                                    temSB.delete(temSB.length() - 1, temSB.length());
                                    temMsg.setVal(temSB.toString());
                                } else {
                                    temMsg.setType(0);//默认
                                }
                                msgList.add(temMsg);
                            }
                            request.setItemVoList(msgList);
                        }

                        // On success the presenter side reaches onReceiptAdded, which opens the
                        // new receipt's overview.
                        getPresenter().addReceipt(request);

                    } else {
                        ToastHelper.showShort("请完善资料");
                    }
                }

                break;
            case R.id.tv_add_tv:
                Bundle infoBundle = new Bundle();
                // Mode 0 opens the field editor empty; its result returns under request code 1001
                // and is appended in onActivityResult.
                infoBundle.putInt("BUNDLE_KEY1", 0);//模式 0表示新增
                ActivityUtils.startActivityForResult(infoBundle, context, ReceitAddTvActivity.class, 1001);
                break;
        }

    }

    ReceiptAddAdapter adapter;
    /**
     * A fresh request object is created on each confirm tap that passes the completeness check,
     * and the setters fill its fields.
     */
    ReqReceiptAddNewBean request = new ReqReceiptAddNewBean();
    /**
     * Null until a device is picked in the store popup, and a null value blocks confirm.
     */
    StorePosEntity.DataBean.DeviceListBean selectedDevice;

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    @Override
    public void bindUI(View rootView) {
        tabLayout = findViewById(R.id.tab_type);
        amountEdit = findViewById(R.id.et_amt);
        payContentHintView = findViewById(R.id.tv_pay_content);
        payContentEdit = findViewById(R.id.et_pay_content);
        timeHintView = findViewById(R.id.tv_time_hint);
        storeHintView = findViewById(R.id.tv_store_hint);
        limitHintView = findViewById(R.id.tv_limit_hint);
        payStoreView = findViewById(R.id.tv_pay_store);
        remarkEdit = findViewById(R.id.et_remark);
        timeView = findViewById(R.id.tv_time);
        riskMsgView = findViewById(R.id.tv);
        msgRecyclerView = findViewById(R.id.rvMsg);
        payLimitSwitch = findViewById(R.id.sb_pay_limit);
        confirmButton = findViewById(R.id.btn_confirm);
        // Same id as timeView, so tapping the time label itself opens the picker.
        timeClickView = findViewById(R.id.tv_time);
        storeLayout = findViewById(R.id.ll_store);
        addTvLayout = findViewById(R.id.tv_add_tv);

        confirmButton.setOnClickListener((v) -> onViewClick(v));
        timeClickView.setOnClickListener((v) -> onViewClick(v));
        storeLayout.setOnClickListener((v) -> onViewClick(v));
        addTvLayout.setOnClickListener((v) -> onViewClick(v));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //红色星号
        markLastCharRed(payContentHintView);
        markLastCharRed(timeHintView);
        markLastCharRed(storeHintView);
        markLastCharRed(limitHintView);

        // The watcher is attached for amount entry here; onTabSelected removes it for tab 1 and
        // adds it back for tab 0.
        amountEdit.addTextChangedListener(amountWatcher);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //tab切换
                int tabNow = tabLayout.getSelectedTabPosition();
                switch (tabNow) {

                    case 0:
                        amountEdit.addTextChangedListener(amountWatcher);
                        amountEdit.setEnabled(true);
                        // Clears the placeholder left by tab 1 so amount entry starts empty.
                        amountEdit.setText("");//清空
                        break;
                    case 1:
                        // Detached before setText so the decimal watcher does not act on the
                        // placeholder text.
                        amountEdit.removeTextChangedListener(amountWatcher);
                        amountEdit.setEnabled(false);
                        amountEdit.setText("由付款方输入金额");
                        break;


                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //表单信息
        msgRecyclerView.setLayoutManager(
                new LinearLayoutManager(context));
        adapter = new ReceiptAddAdapter();
        // Starts with an empty list, so confirm reads a list even before any field is added and
        // addData has a list to append to.
        adapter.setNewData(new ArrayList<>());
        adapter.bindToRecyclerView(msgRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        ReceiptAddActivity.this.adapter.remove(position);
                        break;
                    case R.id.iv_edit:
                        //编辑
                        clickedPosition = position;
                        // clickedPosition remembers the edited row so onActivityResult can replace
                        // it when the editor returns under 1002; mode 1 passes the current item
                        // for editing.
                        Bundle editBundle = new Bundle();
                        editBundle.putInt("BUNDLE_KEY1", 1);//模式 1表示修改
                        editBundle.putParcelable("BUNDLE_KEY2", ReceiptAddActivity.this.adapter.getItem(position));
                        ActivityUtils.startActivityForResult(editBundle, context, ReceitAddTvActivity.class, 1002);

                        break;
                }

            }
        });

        initStorePicker();

        getPresenter().loadRiskInfo();
    }


    /**
     * Passes the shop and device list, fetched after a store tap, on to the popup.
     */
    public void updateStoreList(List<StorePosEntity.DataBean> list) {

        storePicker.setData(list);

    }

    StorePosPopup storePicker;


    /**
     * The popup is built once; its listener keeps the chosen device for confirm and shows that
     * device's shop name.
     */
    private void initStorePicker() {
        storePicker = new StorePosPopup(context);
        storePicker.setWidth(80);
        storePicker.setHeight(ScreenshotUtils.getScreenWidth());
        storePicker.setOnDeviceSelectListener(new StorePosPopup.OnDeviceSelectListener() {
            @Override
            public void onDeviceSelected(StorePosEntity.DataBean.DeviceListBean selectedDevice) {
                ReceiptAddActivity.this.selectedDevice = selectedDevice;

                //刷新ui
                payStoreView.setText(selectedDevice.getShop_name());
            }
        });
    }

    /**
     * Row index of the field being edited; read only when a result with a request code other than
     * 1001 comes back.
     */
    int clickedPosition = 0;


    /**
     * Opens the new receipt's overview by serial number, reports RESULT_OK to the caller and
     * closes this screen.
     */
    public void onReceiptAdded(ReceiptBean.RowsBean rowsBean) {

        //进入详情
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", rowsBean.getSerialNo());
        ActivityUtils.startActivity(bundle, ReceiptOverviewActivity.class);
        ToastHelper.showShort("添加成功");
        setResult(Activity.RESULT_OK);
        finish();
    }


    /**
     * Colours only the final character, the asterisk on required-field labels; the label text must
     * be non-empty, since an empty string gives a start index of -1.
     */
    public void markLastCharRed(TextView textView) {
        String text = textView.getText().toString();
        // 把字符串的最后一位变为红色
        int startIndex = text.length() - 1;
        int endIndex = text.length();
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

    }

    //限额
    DecimalInputWatcher amountWatcher = new DecimalInputWatcher(5, 2);


    /**
     * Shows the risk text and builds the time picker from the hour limit, which arrives as a
     * string and is parsed as an int; for example, "24" allows picking up to 24 hours ahead.
     */
    public void showRiskInfo(ReceiptRiskEntity.DataBean dataBean) {
        riskMsgView.setText(dataBean.getRiskMsgInfo());

        //时间限制
        initTimePicker(Integer.parseInt(dataBean.getRiskHoursLimit()));
    }

    private String selectedTime = "";


    /**
     * 创建TimePickerView
     */
    public void initTimePicker(int maxOffsetHours) {

        //TimePickerView初始化
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.HOUR, maxOffsetHours);//最大选择时间相对于当前的偏移值，单位：小时
        // Year through minute are pickable, seconds are not, and the range runs from now to now
        // plus the limit; a pick fills timeView, which confirm later extends with ":59".
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectedTime = DateUtils.formatDate(date, "yyyy-MM-dd HH:mm");
                timeView.setText(DateUtils.formatDate(date, "yyyy-MM-dd HH:mm"));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(start, end)
                .isDialog(true)
                .build();

    }


    @Override
    public ReceiptAddPresenter createPresenter() {
        return new ReceiptAddPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return that carries an item is used; a cancelled editor leaves the
        // list unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            ReceiptMsgBean bean = data.getParcelableExtra("BUNDLE_KEY1");
            if (bean != null) {
                // 1001 appends a new row; any other code replaces the row at clickedPosition,
                // which the edit tap set.
                if (requestCode == 1001) {
                    //添加
                    adapter.addData(bean);
                } else {
                    //修改
                    adapter.setData(this.clickedPosition, bean);
                }
            }

        }
    }

}
