/*
 * Lists membership-card redemption records page by page, optionally limited to a time range picked
 * in a popup. initData sets up the title-bar filter icon, a header that shows the range, the popup
 * and row clicks. Confirming a range stores startTime and endTime, updates the header and triggers
 * a refresh on the refresh layout. requestData sends the current page with whatever the two
 * strings hold, so the range applies to refreshes and to later pages. showBills replaces or
 * appends rows depending on isLoadMore.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDeleteBean;
import com.melvoria.housekeeper.mvp.presenter.MerCardBillsPresenter;
import com.melvoria.housekeeper.ui.activity.mine.MerCardBillDetailActivity;
import com.melvoria.housekeeper.ui.adapter.MerCardBillsAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.ScreenshotUtils;
import com.melvoria.housekeeper.view.DateRangeFilterPopup;

import java.text.ParseException;
import java.util.Date;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class MerCardBillsActivity extends BaseRefreshActivity<MerCardBillsPresenter> {

    /**
     * Both bounds start empty and are sent as they are until the popup sets them.
     */
    String startTime = "";
    String endTime = "";
    String timeFormat = "yyyy-MM-dd HH:mm";
    private TextView timeTextView;
    private DateRangeFilterPopup datePicker;

    private void initDatePicker() {
        datePicker = new DateRangeFilterPopup(context);
        datePicker.setOutSideDismiss(true);
        datePicker.setWidth(ScreenshotUtils.getScreenWidth());
        datePicker.setOnConfirmListener(new DateRangeFilterPopup.RangeConfirmListener() {

            @Override
            public void onConfirm(String startTimeStamp, String endTimeStamp) {
                try {
                    // The popup delivers "yyyyMMdd HH:mm", which is reformatted as "yyyy-MM-dd
                    // HH:mm" with seconds added: ":00" for the start and ":59" for the end, so the
                    // last minute of the range is fully included.
                    Date startDate = DateUtils.parseWithPattern(startTimeStamp,"yyyyMMdd HH:mm");

                    startTime = DateUtils.formatDate(startDate, timeFormat)+":00";
                    Date endDate = DateUtils.parseWithPattern(endTimeStamp,"yyyyMMdd HH:mm");

                   endTime =  DateUtils.formatDate(endDate, timeFormat)+":59";
                    timeTextView.setText(startTime+"-"+endTime);
                    refreshLayout.autoRefresh();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("核销明细");
        titleBar.getRightIconView().setVisibility(View.VISIBLE);
        titleBar.getRightIconView().setImageResource(R.mipmap.btn_screen);
        titleBar.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {

                // datePicker is created by initDatePicker during initData, before this icon can be
                // tapped.
                datePicker.showPopupWindow(titleBar);
            }
        });

        View headerView = LayoutInflater.from(context)
                .inflate(R.layout.header_mer_card_bills, null);
        timeTextView = (TextView) headerView.findViewById(R.id.tv_time);
        setHeaderView(headerView);
        initDatePicker();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast expects the adapter to hold MerCardDeleteBean.RowsBean items, which
                // showBills supplies.
                MerCardDeleteBean.RowsBean rowsBean = (MerCardDeleteBean.RowsBean) MerCardBillsActivity.this.adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("info",rowsBean);
                ActivityLauncher2.startActivity(bundle,MerCardBillDetailActivity.class);
            }
        });

    }

    @Override
    public MerCardBillsPresenter createPresenter() {
        return new MerCardBillsPresenter();
    }

    @Override
    public void requestData() {
        getPresenter().loadBills(page,startTime,endTime);
    }

    public void showBills(MerCardDeleteBean data) {
        // A fresh load replaces the list; a load-more appends the new page.
        if (!isLoadMore) {
            adapter.setNewData(data.getRows());
        } else {
            adapter.addData(data.getRows());
        }
        // The server's total is passed on so that paging can stop once every row is shown.
        checkAllLoaded(data.getTotal());
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerCardBillsAdapter();
    }
}
