/*
 * Queries and deletes product specs for the spec list activity, turning the server's grouped spec
 * data into one SpecsTypeBean per spec type. querySpecs posts the product id and passes the
 * response data to showSpecsTypes. showSpecsTypes expects an object whose keys are type names and
 * whose values are arrays of specs. deleteSpecs posts the ids of the given specs, together with
 * the store id saved under QR_STORE_ID, and calls onDeleteSuccess once the server accepts. Both
 * requests hide loading before handling the outcome. Any exception while handling a success
 * becomes a system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.model.bean.SpecsTypeBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrSpecActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecsPresenter extends XPresent<QrSpecActivity> {
    /**
     * 显示商品规格类型
     */
    private void showSpecsTypes(Object data) {
        // With null data, showSpecs is never called, so the view is neither filled nor cleared.
        if (data == null)
            return;

        // The data arrives untyped, so it is round-tripped through JSON. parseMap then yields one
        // entry per spec type name.
        String json = GsonUtils.serialize(data);
        Map<String, Object> specsMap = GsonUtils.parseMap(json);

        List<SpecsTypeBean> types = new ArrayList<>();
        // Each key becomes a type and its array becomes that type's sub-items. For example,
        // {"Size":[a,b],"Temp":[c]} gives two types holding two specs and one spec. Type order
        // follows the key order of the map that parseMap returns.
        for (String key : specsMap.keySet()) {
            SpecsTypeBean type = new SpecsTypeBean();

            // 将每一种规格类型中的规格集合解析
            String specsJson = GsonUtils.serialize(specsMap.get(key));
            List<SpecsBean> specsBeans = GsonUtils.parseArrayList(specsJson, SpecsBean.class);

            type.setSpecsTypeName(key);
            type.setSubItems(specsBeans);

            types.add(type);
        }

        // 显示
        getV().showSpecs(types);
    }

    /**
     * 删除规格
     *
     * @param list 待删除的规格列表
     */
    public void deleteSpecs(List<SpecsBean> list) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");

        HashMap<String, Object> dataMap = new HashMap<>();
        List<Integer> specsIds = new ArrayList<>();

        // Specs are identified for deletion only by their ids plus the saved store id.
        for (SpecsBean bean : list) {
            specsIds.add(bean.getSpecsId());
        }

        dataMap.put("storeId", storeId);
        dataMap.put("specsIdList", specsIds);

        getV().showLoading();

        RetrofitClient.getApiService()
                .post("wop/product/specs/delete", RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>(){

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        try {
                            // No position is passed back here; the view is only told that deletion
                            // succeeded.
                            getV().onDeleteSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 查询规格
     */
    public void querySpecs(int productId) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");

        HashMap<String, Object> dataMap = new HashMap<>();
        // The request body carries only the product id.
        dataMap.put("productId", productId);

        getV().showLoading();

        RetrofitClient.getApiService()
                .post("wop/product/specs/query", RequestDataHelper.toJsonMap(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>(){

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram repDgram) {
                        getV().hideLoading();
                        try {
                            // Parsing runs inside this try, so malformed grouped data surfaces as
                            // the system-error toast rather than a crash.
                            showSpecsTypes(repDgram.getBody().getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
