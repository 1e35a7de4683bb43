/*
 * Lists the user's shops in a paged pull-to-refresh screen and handles editing and closing them.
 * requestData asks the presenter for the current page, and showShops either replaces or appends
 * the returned items depending on isLoadMore, then updates the count header. ShopAddNewActivity is
 * started with plain startActivity rather than for a result, so onResume triggers a refresh to
 * pick up changes made there on return. Closing a shop goes through a confirmation dialog and the
 * presenter's closeShop call.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MineShopNewEntity;
import com.melvoria.housekeeper.mvp.presenter.MineShopPresenter2;
import com.melvoria.housekeeper.ui.adapter.MineShopNewAdapter;

import app.common.LoginSession;

/**
 * <p>
 * 我的门店页面
 */
public class MineShopNewActivity extends BaseRefreshActivity<MineShopPresenter2> {


    TextView countText;

    private void updateListVisibility(int count){
        if (count>0)
        {
            getHeaderLayout().setVisibility(View.VISIBLE);

            return;
        }
        getHeaderLayout().setVisibility(View.GONE);
    }
    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("我的门店");

        // Every user gets the empty view. Its button opens ShopAddNewActivity with type 1, the
        // same extra the title-bar plus icon sends.
        final View empty = LayoutInflater.from(context).inflate(R.layout.shop_empty, null);
        empty.findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopAddNewActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });
        adapter.setEmptyView(empty);
        // Hidden until showShops reveals it, so it does not appear before the first page is
        // loaded.
        adapter.getEmptyView().setVisibility(View.GONE);
        // Only login user type "1" gets the plus icon in the title bar.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1")) {

            titleBar.getRightIconView().setImageResource(R.mipmap.btn_plus_white);
            titleBar.getRightIconView().setVisibility(View.VISIBLE);

            titleBar.getRightIconView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopAddNewActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
        }

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The row item is read once here and used by every case below.
                MineShopNewEntity.DataBean.DataListBean item = (MineShopNewEntity.DataBean.DataListBean) MineShopNewActivity.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_bind_shop1:

                        // Both bind entries do nothing unless the shop status is 1 and the user
                        // type is "1". They open the edit screen with type 2 and the item, and
                        // differ only in tabIndex 0 or 1.
                        if (1 == item.getShop_status()) {
                            if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1")) {
                                Intent intent = new Intent(context, ShopAddNewActivity.class);
                                intent.putExtra("data", item);
                                intent.putExtra("tabIndex", 0);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                        break;

                    case R.id.ll_bind_shop2:

                        if (1 == item.getShop_status()) {
                            if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "1")) {
                                Intent intent = new Intent(context, ShopAddNewActivity.class);
                                intent.putExtra("data", item);
                                intent.putExtra("tabIndex", 1);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                        break;

                    case R.id.ll_unbind_shop:
                        // The swipe row is closed before either dialog so it does not stay open.
                        SwipeLayout sl = ((SwipeLayout) ((MineShopNewAdapter) MineShopNewActivity.this.adapter).getViewByPosition(position, R.id.sl_swipe));
                        sl.close(true);
                        // A shop with any linked device cannot be closed this way, and a count
                        // above zero only shows a notice. For example, total_device 2 shows the
                        // notice, while 0 goes on to the confirmation.
                        int snListSize = item.getTotal_device();
                        if (snListSize > 0) {
                            MessageDialog.show(context, "提示", "请取消该门店所有已关联的设备", "好的");
                        } else {
                            MessageDialog.show(context, "提示", "关店后不可开启，您确定要关店吗?", "关店", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // The shop id is sent as a string, and closing runs only from
                                    // the OK button.
                                    getPresenter().closeShop(item.getShop_id()+"");
                                    return false;
                                }
                            });
                        }
                        break;

                    default:
                        break;
                }


            }
        });


        // Hidden at first. updateListVisibility shows it once a page has items.
        getHeaderLayout().setVisibility(View.GONE);
        View header = LayoutInflater.from(context).inflate(R.layout.divece_head, null);
        TextView textView=(TextView) header.findViewById(R.id.tv_hint);
        countText=(TextView) header.findViewById(R.id.tv_num);
        textView.setText("我的门店（个）");
        setHeaderView(header);

    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MineShopNewAdapter();
    }

    public void showShops(MineShopNewEntity.DataBean data) {

        // A refresh replaces the list, and a load-more page is appended to it.
        if (!isLoadMore) {

            adapter.setNewData(data.getDataList());
        } else {

            adapter.addData(data.getDataList());
        }
        // Header visibility follows the size of the page just received, while the count text and
        // checkAllLoaded use the server total.
        updateListVisibility(data.getDataList().size());
        checkAllLoaded(data.getTotalCount());
        countText.setText(data.getTotalCount()+"");
        // Made visible once data has arrived, undoing the hiding done in initData.
        adapter.getEmptyView().setVisibility(View.VISIBLE);

    }

    @Override
    public MineShopPresenter2 createPresenter() {
        return new MineShopPresenter2();
    }

    /**
     * Starts the same automatic refresh that onResume uses.
     */
    public void refreshData() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestData() {
        // Passes the current page number held by the base class.
        getPresenter().listMyShops(page);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, including after coming back from
        // ShopAddNewActivity.
        refreshLayout.autoRefresh();
    }
}
