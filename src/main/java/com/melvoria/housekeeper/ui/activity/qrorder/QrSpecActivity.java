/*
 * Lists scan-to-order spec groups and lets the user add, edit, delete and finally return them. The
 * integer mode from the intent picks the store: 0 reads and deletes through SpecCache directly,
 * and any other value goes through SpecsPresenter. Mode is also forwarded to QrSpecAddActivity on
 * every add or edit, and a RESULT_OK from that screen reloads the list. The save button flattens
 * the groups into one list of specs and returns it to the caller.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.model.bean.SpecsTypeBean;
import com.melvoria.housekeeper.mvp.presenter.SpecsPresenter;
import com.melvoria.housekeeper.ui.adapter.SpecsAdapter;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.SpecCache;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.SpecDemoPopup;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/*
*扫码点餐规格管理
* 普通版从缓存重载
* */
public class QrSpecActivity extends BaseRefreshActivity<SpecsPresenter> {

    /**
     * Read from intent BUNDLE_KEY1 in initData. It is passed to querySpecs and to every
     * QrSpecAddActivity launch.
     */
    int mode;//0时规格保存在本地缓存

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SpecsAdapter(new ArrayList<>());
    }

    public void showSpecs(List<SpecsTypeBean> list){
        // A null result leaves the current rows in place rather than clearing them.
        if(list!=null){
            adapter.setNewData(list);
        }
    }

    @Override
    public SpecsPresenter createPresenter() {
        return new SpecsPresenter();
    }

    /**
     * Reloads through autoRefresh, instead of removing the row locally as mode 0 does.
     */
    public void onDeleteSuccess(){
        ToastHelper.showShort("删除成功");
        refreshLayout.autoRefresh();
    }

    @Override
    public void requestData() {
        //没有对本地规格名进行筛选

        if(mode == 0){
            loadSpecs();
        }else{
            getPresenter().querySpecs(mode);
        }
    }

    /**
     * The cache read is synchronous, so onDataLoaded is called at once to end the refresh. A null
     * from the cache leaves the current rows.
     */
    private void loadSpecs(){

        List<SpecsTypeBean> list= SpecCache.loadSpecs();
        showSpecs(list);
        onDataLoaded();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData so any base setup already sees the right mode.
        mode = getIntent().getIntExtra("BUNDLE_KEY1",0);
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("规格");
        titleBar.getRightTextView().setText("示例");
        titleBar.getRightTextView().setTextColor(getResources().getColor(R.color.color_blue_deep2));
        titleBar.getRightTextView().setVisibility(View.VISIBLE);
        titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasePopupWindow demoPopupWindowpop = new SpecDemoPopup(context);
                demoPopupWindowpop.setPopupGravity(Gravity.CENTER);
                demoPopupWindowpop.showPopupWindow();
            }
        });


        View headerView = LayoutInflater.from(this).inflate(R.layout.line_10dp,null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_qrcate_select,null);
        // Add opens QrSpecAddActivity with BUNDLE_KEY2 = 0. Tapping a row opens it with 1 and the
        // group in BUNDLE_KEY3; both use request code 1002.
        footerView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1",mode);
                bundle.putInt("BUNDLE_KEY2",0);
                ActivityUtils.startActivityForResult(bundle, context,QrSpecAddActivity.class,1002);
            }
        });

        footerView.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each spec is stamped with its group's name as it is copied into one flat list. A
                // group with two options therefore yields two specs carrying the same type name.
                // The stamping changes the adapter's own SpecsBean objects.
                List<SpecsBean> specList = new ArrayList<>();
                List<SpecsTypeBean> selectedSpecs = adapter.getData();
                for(SpecsTypeBean specsTypeBean : selectedSpecs){
                    String specTypeName = specsTypeBean.getSpecsTypeName();
                    List<SpecsBean> specs = specsTypeBean.getSubItems();
                    for(SpecsBean spec : specs){
                        spec.setSpecsTypeName(specTypeName);//需要转换成规格名和规格选项
                        specList.add(spec);
                    }
                }

                //返回已有规格表
                Intent intent = new Intent();
                // The flat list goes back under BUNDLE_KEY1 with RESULT_OK, and the screen closes.
                intent.putParcelableArrayListExtra("BUNDLE_KEY1", (ArrayList<? extends Parcelable>) specList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        adapter.setHeaderView(headerView);

        setFooterBottomView(footerView);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1));


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SpecsTypeBean specsBean = (SpecsTypeBean) QrSpecActivity.this.adapter.getItem(position);
                int childId = view.getId();
                // Only the delete icon is handled, and it asks for confirmation first.
                if(childId == R.id.iv_delete) {

                    MessageDialog.show(context,"提示","要删除"+specsBean.getSpecsTypeName()+"吗?","确定","取消")
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Mode 0 removes the row and its cache entry, matched by group
                                    // name, at once. Otherwise the group's specs go to the
                                    // presenter and the row stays until the list reloads.
                                    if(mode == 0){
                                        QrSpecActivity.this.adapter.remove(position);
                                        SpecCache.removeSpec(specsBean.getSpecsTypeName());
                                    }
                                    else {
                                        List<SpecsBean> deleteSpecs = specsBean.getSubItems();
                                        getPresenter().deleteSpecs(deleteSpecs);
                                    }
                                    // Returning false lets the dialog close after the button
                                    // click.
                                    return false;
                                }
                            });

                }
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecsTypeBean specsBean = (SpecsTypeBean) QrSpecActivity.this.adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1",mode);
                bundle.putInt("BUNDLE_KEY2",1);
                bundle.putParcelable("BUNDLE_KEY3",specsBean);
                ActivityUtils.startActivityForResult(bundle, context,QrSpecAddActivity.class,1002);
            }
        });

        setLoadEnabled(true,false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the request code, by calling requestData directly.
        if(resultCode == RESULT_OK){
            requestData();
        }
    }
}
