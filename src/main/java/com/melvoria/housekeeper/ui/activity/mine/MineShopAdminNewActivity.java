/*
 * Shows the shop's staff list in a pull-to-refresh screen and lets the user add, open or delete
 * entries. requestData picks one of two presenter list calls by login user type, and the presenter
 * hands results back through showAdmins, which replaces the adapter data and updates the count
 * header. Adding, opening an item and deleting all lead back to a reload. The add/edit screen is
 * started for result 10001 and onActivityResult refreshes, while a delete ends in
 * showDeleteResult, which shows a result page and refreshes. The header and empty view start
 * hidden and are revealed only once data arrives.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.swipe.SwipeLayout;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.mvp.presenter.MineShopAdminPresenter2;
import com.melvoria.housekeeper.ui.activity.home.ResultActivity;
import com.melvoria.housekeeper.ui.adapter.MineShopAdminNewAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;

import java.io.Serializable;

import app.common.LoginSession;

/**
 * <p>
 * 我的店员列表
 */
public class MineShopAdminNewActivity extends BaseRefreshActivity<MineShopAdminPresenter2> {


    private TextView countText;

    /**
     * True when the logged-in user has type "5" and shop admin type 0.
     */
    private boolean isManager(){
        return TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")
                &&LoginSession.getLoginData().getShopAdminType()==0;
    }

    /**
     * Same user type "5" as isManager, but with shop admin type 1.
     */
    private boolean isClerk(){
        return TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")
                &&LoginSession.getLoginData().getShopAdminType()==1;
    }

    /**
     * Shows the count header only when count is positive, so zero or a negative value hides it and
     * an empty list shows no "0" header.
     */
    private void updateCountVisibility(int count){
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

        titleBar.getTitleTextView().setText("我的店员");

        // Only user type "1", or a type "5" user with admin type 0, gets the empty view with an
        // add button and the plus icon in the title bar. Other users see neither.
        if (TextUtils.equals( LoginSession.getLoginData().getUserType(), "1")||isManager()) {
            View empty = LayoutInflater.from(context).inflate(R.layout.mine_shop_admin_new_empty, null);
            TextView textView = empty.findViewById(R.id.btn_apply);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActivityUtils.startActivityForResult(context, MineShopAddAdminActivity.class,
                            10001);

                }
            });
            // The empty view is hidden right after being set so it does not appear before the
            // first load. showAdmins makes it visible again.
            adapter.setEmptyView(empty);
            adapter.getEmptyView().setVisibility(View.GONE);
            if (isClerk()){
                textView.setVisibility(View.GONE);
            }else{
                titleBar.getRightIconView().setImageResource(R.mipmap.btn_plus_white);
                titleBar.getRightIconView().setVisibility(View.VISIBLE);
                titleBar.getRightIconView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.startActivityForResult(context, MineShopAddAdminActivity.class,
                                10001);
                    }
                });
            }
            
        }
        // Opening a row sends the entry to the add/edit screen under BUNDLE_KEY2, with BUNDLE_KEY1
        // set to 1 for user type "1" and 2 for everyone else. Request code 10001 makes
        // onActivityResult reload the list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                if(TextUtils.equals( LoginSession.getLoginData().getUserType(), "1")){
                    bundle.putInt("BUNDLE_KEY1", 1);
                }else{
                    bundle.putInt("BUNDLE_KEY1", 2);
                }
                bundle.putSerializable("BUNDLE_KEY2", (Serializable)MineShopAdminNewActivity.this.adapter.getItem(position));
                ActivityUtils.startActivityForResult(bundle,context, MineShopAddAdminActivity.class, 10001);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_delete:
                        final MineShopAdminEntity.DataList admin = (MineShopAdminEntity.DataList) MineShopAdminNewActivity.this.adapter.getItem(position);
                        // The swipe row is closed first so it is not left open behind the
                        // confirmation dialog.
                        SwipeLayout sl=((SwipeLayout)MineShopAdminNewActivity.this.adapter.getViewByPosition(position, R.id.sl_swipe));
                        sl.close(true);
                        // Admin type 0 is labelled as administrator and 1 as clerk. Any other
                        // value leaves the label empty, so the message just omits the role.
                        String role="";
                        if(admin.getShopAdminType()==0){
                            role="管理员";
                        }else if(admin.getShopAdminType()==1){
                            role="店员";
                        }
                        MessageDialog.show(context, "温馨提示","您确定要删除当前"+role+"信息吗？").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // Deletion runs only from the OK button, and the shop number and
                                // id of the row captured above identify the entry.
                                getPresenter().deleteShopAdmin(admin.getShopNo(), admin.getId());
                                return false;
                            }
                        });

                        break;
                }
            }
        });

        // The header starts hidden and is shown by updateCountVisibility once a positive total
        // arrives.
        getHeaderLayout().setVisibility(View.GONE);
        View header = LayoutInflater.from(context).inflate(R.layout.divece_head, null);
        TextView textView=(TextView) header.findViewById(R.id.tv_hint);
        countText=(TextView) header.findViewById(R.id.tv_num);
        textView.setText("我的店员（位）");
        setHeaderView(header);

        setLoadEnabled(true,false);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MineShopAdminNewAdapter();
    }

    public void showDeleteResult() {

        // Shows the success result page, then starts a refresh so the deleted entry leaves the
        // list.
        ActivityLauncher.startActivityWithExtras(this, ResultActivity.class, ResultActivity
                .createResultParams("删除店员", true, "门店管理员成功删除！", ""));
        refreshLayout.autoRefresh();
    }


    @Override
    public MineShopAdminPresenter2 createPresenter() {
        return new MineShopAdminPresenter2();
    }


    /**
     * Results always replace the whole list rather than appending. totalCount is parsed to an int
     * for checkAllLoaded and the header visibility, and set as-is into the count text, e.g. "3"
     * gives a visible header reading 3.
     */
    public void showAdmins(MineShopAdminEntity.DataBean data) {
        refreshLayout.finishRefresh();
        adapter.setNewData(data.getDataList());
        checkAllLoaded(Integer.valueOf(data.getTotalCount()));
        updateCountVisibility(Integer.valueOf(data.getTotalCount()));
        countText.setText(data.getTotalCount());
        // The empty view is only set for users who got the add button, hence the null check.
        if (adapter.getEmptyView() != null) {
            adapter.getEmptyView().setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void requestData() {
        // Login user type "5" lists shop members, and any other type lists shop admins.
        if (TextUtils.equals( LoginSession.getLoginData().getUserType(), "5")) {
            getPresenter().listShopMembers();
        } else {
            getPresenter().listShopAdmins();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any returning activity, whatever the request or result code, so both adds
        // and edits show up.
        refreshLayout.autoRefresh();
    }
}
