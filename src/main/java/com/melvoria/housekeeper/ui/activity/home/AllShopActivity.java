/*
 * Lists shops and routes the picked one according to the type extra. initView reads the extras,
 * restores earlier picks for shop_add_admin, builds the adapter and attaches the presenter.
 * initListener wires taps and starts the load, whose result reaches showMineShops. onPick then
 * ends the pick by result, EventBus post, stored preference or device link. picked is shared by
 * onPick and the adapter, which checks rows whose code is in it.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.ShopEntity;
import com.melvoria.housekeeper.mvp.presenter.AllShopPresenter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.merchant.model.ShopCodeApi;
import contract.ShopListContract;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 门店选择. The "type" extra says who asked and how the pick goes back:
 * qrstalladd / receipt get it as the result (BUNDLE_KEY1); relate_shop links the device "sn" to the
 * shop; shop_add_admin posts the picked List (several when "isMultiple"), kept under
 * "shop_admin_info"; the others store it under "shop_info" and post the ShopInfoBean.
 */
public class AllShopActivity extends BaseActivity implements ShopListContract.View2 {

    RecyclerView mRcvAllShop;

    /**
     * detachView in onDestroy ends the pairing that attachView begins in initView.
     */
    private final AllShopPresenter presenter = new AllShopPresenter();
    private ShopAdapter adapter;
    private String type;
    private boolean multiple;
    /**
     * Never null after initView. It holds shops chosen for an admin, compared by shopCode. Other
     * types leave it empty, so no row shows a check.
     */
    private ArrayList<ShopInfoBean> picked;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_shop;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        type = getIntent().getStringExtra("type");
        multiple = getIntent().getBooleanExtra("isMultiple", false);
        // Only shop_add_admin restores the stored list, so reopening the screen shows earlier
        // picks checked. A null result is replaced with an empty list below.
        picked = "shop_add_admin".equals(type) ? (ArrayList<ShopInfoBean>) PreferenceStore.readSerializable("shop_admin_info") : null;
        if (picked == null) {
            picked = new ArrayList<>();
        }
        adapter = new ShopAdapter();
        mRcvAllShop.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRcvAllShop);
        adapter.setEmptyView(R.layout.layout_data_empty);
        presenter.attachView(this);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> onPick(adapter.getItem(position)));
        // All shops, whatever their status.
        presenter.deleteShop(null);
    }

    public void onAllShopClick() {
        finish();
    }

    private void onPick(ShopInfoBean shop) {
        // These two types only return the shop to the caller; nothing is stored or posted.
        if ("qrstalladd".equals(type) || "receipt".equals(type)) {
            setResult(RESULT_OK, new Intent().putExtra("BUNDLE_KEY1", shop));
            finish();
        } else if ("relate_shop".equals(type)) {
            relateDevice(getIntent().getStringExtra("sn"), shop);
        } else if ("shop_add_admin".equals(type)) {
            // A single choice keeps at most one shop. The list is emptied first, so tapping the
            // current pick again keeps it, and tapping another replaces it.
            if (!multiple) {
                picked.clear();
            }
            // removeIf both tests and removes, so a tap toggles: a code already picked is dropped,
            // and a new one is added. For example, with picked [A, B], a tap on B gives [A] and a
            // tap on C gives [A, B, C].
            if (!picked.removeIf(s -> s.shopCode.equals(shop.shopCode))) {
                picked.add(shop);
            }
            PreferenceStore.putSerializable("shop_admin_info", picked);
            // Posts a copy, so subscribers holding it aren't changed by later toggles on picked.
            EventBus.getDefault().post(new ArrayList<>(picked));
            if (multiple) {
                // Redraws all rows so the check marks follow picked; the screen stays open for
                // more picks.
                adapter.notifyDataSetChanged();
            } else {
                finish();
            }
        } else {
            // The stored copy outlasts the screen, while the post reaches only subscribers
            // registered now.
            PreferenceStore.putSerializable("shop_info", shop);
            EventBus.getDefault().post(shop);
            finish();
        }
    }

    /** Links the device to the shop (ShopCodeApi.bindShop) and closes on success. */
    private void relateDevice(String sn, ShopInfoBean shop) {
        // Each outcome hides the loading view first, so a failed request doesn't leave it showing.
        showLoading();
        // bindToLifecycle ends the subscription with the activity, so the callbacks don't run on a
        // closed screen; the sn extra is read at pick time.
        new ShopCodeApi().bindShop(sn, shop.shopCode)
                .compose(this.<Response<ResponseBody>>bindToLifecycle())
                .subscribe(response -> {
                    hideLoading();
                    // The raw body is parsed by hand into CommonClearEntity; body().string() can
                    // be read only once.
                    CommonClearEntity<CommonEntity> entity = CommonClearEntity.fromJson(response.body().string(), CommonEntity.class);
                    if (entity.getBody().isSuc()) {
                        ToastHelper.showShort("关联成功");
                        finish();
                    } else {
                        // On refusal the screen stays open with the server's message, so another
                        // shop can be picked.
                        ToastHelper.showShort(entity.getBody().getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    // Network and parsing errors end here, as do exceptions thrown inside the
                    // success handler.
                    ToastHelper.showShort("关联失败");
                });
    }

    @Override
    public void showMineShops(ArrayList<MineShopEntity.DataBean> list) {
        List<ShopInfoBean> shops = new ArrayList<>();
        // A filter can go back to every shop: that row has an empty code.
        if ("collect_record".equals(type) || "mine_pos".equals(type) || "my_report".equals(type)) {
            // Added before the loop, so this row always comes first.
            shops.add(new ShopInfoBean("所有门店", ""));
        }
        for (MineShopEntity.DataBean bean : list) {
            ShopInfoBean shop = new ShopInfoBean(bean.getShopName(), bean.getShopCode());
            // shopId isn't a constructor argument, so it is set after the bean is built.
            shop.shopId = bean.getShopId();
            shops.add(shop);
        }
        adapter.setNewData(shops);
    }

    @Override
    public void showShopsError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showShops2(ArrayList<ShopEntity.DataList> list) {
    }

    @Override
    public void showMineShopError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showAllShopError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showAllShops(ArrayList<AllShopEntity.DataBean> list) {
    }

    @Override
    public void showFilteredShops(ArrayList<AllShopEntity.DataBean> data) {
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /** One shop per row; a picked shop of a multiple choice is checked. */
    private class ShopAdapter extends BaseQuickAdapter<ShopInfoBean, BaseViewHolder> {

        ShopAdapter() {
            super(R.layout.item_all_shop, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopInfoBean item) {
            // Scans all of picked for each drawn row; |= keeps the result true once any code
            // matches.
            boolean checked = false;
            for (ShopInfoBean s : picked) {
                checked |= s.shopCode.equals(item.shopCode);
            }
            helper.setText(R.id.tv_shop_name, item.shopName);
            helper.setVisible(R.id.iv_shop_check, checked);
        }
    }
}
