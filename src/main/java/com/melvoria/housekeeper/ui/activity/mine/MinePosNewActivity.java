/*
 * Lists devices for one shop or all shops, filtered by a tab-chosen device type, on top of a
 * refresh-and-paging base class. requestData sends the base class's page, the selected shop code
 * (empty when there is none) and deviceType to the presenter, and showDevices writes the reply
 * into the adapter and header. The selected shop lives in selectInfo: it is set from the login's
 * first shop for admin type 1, replaced by ShopInfoBean events in onSelectMsg, and cleared in
 * onDestroy. Row buttons store the tapped row in selectedDevice, which openQrCode later reads. Tab
 * changes, a new shop and any RESULT_OK return each call autoRefresh.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.Device;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.presenter.MinePosNewPresenter;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.adapter.MinePosNewAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.view.RepairHistoryPopup;

import app.common.LoginSession;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MinePosNewActivity extends BaseRefreshActivity<MinePosNewPresenter> {


    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // For admin type 1 with shops [A, B], A becomes the selection and the title. Any other
        // type, or a null or empty list, leaves selectInfo null, so requestData sends an empty
        // shop code.
        if (LoginSession.getLoginData().getShopAdminType() == 1) {
            List<AllShopEntity.DataBean> list = LoginSession.getLoginData().getShopList();
            if (list != null && list.size() > 0) {
                AllShopEntity.DataBean data = list.get(0);
                selectInfo = new ShopInfoBean(data.getShopName(), data.getShopCode());
                titleBar.getTitleTextView().setText(selectInfo.shopName);
            } else {
                titleBar.getTitleTextView().setText("所有门店");
            }
        } else {
            titleBar.getTitleTextView().setText("所有门店");
        }
        super.initData(savedInstanceState);
        popupMenu = new RepairHistoryPopup(this);
        Drawable drawable = getResources().getDrawable(R.mipmap.btn_down);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        titleBar.getTitleTextView().setCompoundDrawables(null, null, drawable, null);
        titleBar.getTitleTextView().setCompoundDrawablePadding(DensityUtils.dp2px(this, 9.0F));
        titleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop picker with type mine_pos; onSelectMsg here takes ShopInfoBean
                // events and reloads with that shop.
                Intent intent = new Intent(context, AllShopActivity.class);
                intent.putExtra("type", "mine_pos");
                startActivity(intent);
                overridePendingTransition(R.anim.translate_open, R.anim.alpha_close);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row is kept in selectedDevice for openQrCode, which has no other
                // source for it. It is stamped with the current tab's deviceType.
                selectedDevice = (DeviceEntity.DataBean) MinePosNewActivity.this.adapter.getItem(position);
                selectedDevice.setDevice_type(deviceType);
                switch (view.getId()) {
                    case R.id.tv_set:
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("BUNDLE_KEY1", selectedDevice);
                        // Request code 10001; onActivityResult does not check the code and
                        // refreshes on any RESULT_OK.
                        ActivityLauncher2.startActivityForResult(bundle, context, PosSetActivity.class, 10001);
                        break;
                    case R.id.tv_receive_code:
                        getPresenter().loadScene(selectedDevice.getSn());
                        break;
                }
            }
        });

        // Inflated without a parent and added as the list header; it holds the total-count text
        // and the type tabs.
        View head_view = LayoutInflater.from(context).inflate(R.layout.divece_head_new, null);
        totalNumView = head_view.findViewById(R.id.tv_num);
        TabLayout tabLayout = head_view.findViewById(R.id.tab_type);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 gives type 0 and position 1 gives type 1; any other position keeps
                // the previous type but still refreshes.
                switch (tab.getPosition()) {
                    case 0:
                        deviceType = 0;

                        break;
                    case 1:
                        deviceType = 1;
                        break;
                }
                refreshLayout.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        setHeaderView(head_view);
    }

    private RepairHistoryPopup popupMenu;
    TextView totalNumView;
    /**
     * Sent as text in requestData, so tab 1 sends "1".
     */
    int deviceType = 0;
    ShopInfoBean selectInfo;

    /**
     * Any positive value shows the header; zero or less hides it with GONE, so it takes no space.
     */
    private void setHeaderVisible(int visible) {
        if (visible > 0) {
            getHeaderLayout().setVisibility(View.VISIBLE);
        } else {
            getHeaderLayout().setVisibility(View.GONE);
        }

    }

    DeviceEntity.DataBean selectedDevice;

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MinePosNewAdapter();
    }

    /**
     * Needs selectedDevice from a row tap. The sn goes in both on its own and inside the parcel;
     * type is added only when tag is non-empty, so null or "" leaves it out.
     */
    public void openQrCode(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("sn", selectedDevice.getSn());
        bundle.putParcelable("BUNDLE_KEY1", selectedDevice);
        if (!TextUtils.isEmpty(tag)) {
            bundle.putString("type", tag);
        }
        ActivityLauncher2.startActivity(bundle, QrCodeActivity.class);
    }

    @Override
    public MinePosNewPresenter createPresenter() {
        return new MinePosNewPresenter();
    }

    /**
     * isLoadMore, from the base class, chooses between appending and replacing. For example, a
     * reply of 20 rows out of 45 passes 45 to checkAllLoaded and shows "45". data must not be
     * null.
     */
    public void showDevices(Device.DataBean data) {
        if (isLoadMore) {
            adapter.addData(data.getDataList());
        } else {
            adapter.setNewData(data.getDataList());
        }
        checkAllLoaded(data.getTotalCount());
        totalNumView.setText(data.getTotalCount() + "");
    }

    @Override
    public void requestData() {
        // For example, page 2 with no selected shop on tab 1 sends ("2", "", "1").
        getPresenter().loadDeviceList(page + "", selectInfo == null ? "" : selectInfo.shopCode, deviceType + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the selection and removes the stored shop_info entry along with the event
        // registration.
        selectInfo = null;
        PreferenceStore.remove("shop_info");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMsg(ShopInfoBean selectInfo) {
        this.selectInfo = selectInfo;
        titleBar.getTitleTextView().setText(this.selectInfo.shopName);
        refreshLayout.autoRefresh();
    }
}
