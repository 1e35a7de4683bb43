/*
 * Lists a merchant's repair records and lets the user phone customer service about them. initView
 * attaches both presenters before it starts any load, so their callbacks have a view to report to.
 * The repair presenter fills the adapter through showRepairList, and the mobile presenter stores
 * the service number through showContacts. Item clicks reach CallListener, which uses the shared
 * permissions object and repairPresenter fields and calls back into callServicePhone.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerDetailEntity;
import com.melvoria.housekeeper.mvp.model.entities.RepairEntity;
import com.melvoria.housekeeper.mvp.presenter.MobilePresenter;
import com.melvoria.housekeeper.mvp.presenter.RepairPresenter;
import com.melvoria.housekeeper.ui.adapter.RepairHistoryAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import app.common.AppConfig;

import contract.MerchantDetailContract;
import contract.RepairContract;

public class RepairHistoryActivity extends BaseActivity implements RepairContract.View2, MerchantDetailContract.View2 {
    RecyclerView repairHistoryList;
    RepairPresenter repairPresenter = new RepairPresenter();
    private MobilePresenter mobilePresenter = new MobilePresenter();
    RxPermissions permissions;
    private RepairHistoryAdapter adapter;
    /**
     * Set only by showContacts, from the first contact entry; it stays null until a non-empty
     * contact list arrives.
     */
    private String servicePhone;

    /**
     * Waits 600 ms and then shows a two-button dialog with the number as its message. The number
     * is read when the dialog is built, so it is whatever showContacts last stored by then. The
     * no-argument Handler posts to the looper of the calling thread.
     */
    final void callServicePhone() {
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                (new AlertView("", servicePhone, (String) null, (String[]) null,
                        new String[]{"取消", "呼叫"}, RepairHistoryActivity.this,
                        AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 1 is the second entry of the button array; any other position
                        // just closes the dialog.
                        if (position == 1) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.CALL");
                            // ACTION_CALL starts the call without a dialer step, which is why
                            // CallListener asks for CALL_PHONE first.
                            intent.setData(Uri.parse("tel:" + servicePhone));
                            RepairHistoryActivity.this.startActivity(intent);
                        }

                    }
                })).show();
            }
        }, 600L);
    }

    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_history;
    }

    @Override
    public void bindUI(View rootView) {
        this.repairHistoryList = (RecyclerView) this.findViewById(R.id.rcv_repair_history);
    }

    @Override
    protected void initListener() {
        // Depends on the adapter that initView creates.
        this.adapter.setActionListener(new CallListener(this));
    }

    @Override
    protected void initView() {
        this.repairPresenter.attachView(this);
        this.mobilePresenter.attachView(this);
        // With no saved merchant number the contacts request is sent with an empty string.
        String merNo = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");
        this.repairPresenter.loadRepairTypes();
        mobilePresenter.loadContacts(merNo);
        // Built here because CallListener requests permissions through this field.
        this.permissions = new RxPermissions(this);
        this.adapter = new RepairHistoryAdapter(this);
        // Converts 10 dp to pixels for the current screen density and uses that as the spacing
        // between list items.
        this.repairHistoryList.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 10.0F)));
        this.repairHistoryList.setLayoutManager(new LinearLayoutManager(this));
        this.repairHistoryList.setAdapter(this.adapter);
    }

    @Override
    public void showRepairTypes() {
        ToastHelper.showShort("设备维修已经解决");
        // After the success toast the list data is requested again, so what is shown can reflect
        // the changed repair.
        this.repairPresenter.loadRepairTypes();
    }

    @Override
    public void showRepairMessage(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showRepairList(ArrayList<RepairEntity.DataBean> data) {
        // A null or empty result only shows a toast and leaves the adapter's current rows in
        // place.
        if (data == null || data.size() <= 0) {
            ToastHelper.showShort("没有数据");
        } else {
            this.adapter.setData(data);
        }

    }

    @Override
    public void showDetail(MerDetailEntity.DataBean data) {
    }

    @Override
    public void showSubmitSuccess() {
    }

    @Override
    public void showContacts(ArrayList<ContactsEntity.DataBean> data) {
        // Only the first contact's service number is kept; an empty or null list keeps the earlier
        // value.
        if (data != null && data.size() > 0) {
            this.servicePhone = data.get(0).getServiceMobile();
        }

    }
}
