/*
 * Loads a store's products grouped by category and derives the lists the product settings screen
 * needs. query posts the store id and an optional name filter. buildCategories turns the returned
 * map of category name to product list into category entities whose sub items are the products. It
 * records each category header's flat position in the view's categoryPositions and passes the
 * product total, names and entities to the view. The three filter methods read the view's items
 * list, casting each element to QrGoodsCategoryBean. Each returns new category entities holding
 * the matching products, or null when nothing matches.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGoodSetActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppConfig;

/**
 * 7、商品设置 商品查询/设置，修改（每次修改可查询一次）
 */

public class QrGoodSetPresenter extends XPresent<QrGoodSetActivity> {

    /**
     * An empty or null productName leaves the filter out of the request, so only storeId is
     * posted.
     */
    public void query(String productName) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeId", storeId); // 门店id
        if(!TextUtils.isEmpty(productName)) {
            paramMap.put("productName", productName); // 商品名称（查询传）（选填）
        }
        getV().showLoading4();
        String jsonObject = RequestDataHelper.toJsonMap(paramMap);
        RetrofitClient.getApiService().post("wop/product/query", jsonObject)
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
                    public void onNext (ResponseDatagram listResponseDatagram) {
                        getV().hideLoading();
                        try {
                            Object data = listResponseDatagram.getBody().getData();
                            // The raw data is handed on untyped; buildCategories does the
                            // conversion and the view update.
                            buildCategories(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


    private void buildCategories(Object response) {
        // data: {分类名: [商品]}
        if(response == null){
            getV().setCategoriesAndItems(0, new ArrayList<>(), new ArrayList<>());
            return;
        }
        // Serializing and parsing again turns the payload into a map whose keys are category names
        // and whose values are product lists.
        Map<String ,Object> map = GsonUtils.parseMap(GsonUtils.serialize(response));
        List<String> categories = new ArrayList<>();
        List<MultiItemEntity> res = new ArrayList<>();
        //  记录分组所在的位置
        getV().categoryPositions.clear();
        int total = 0;
        int indexCate = 0;
        for (String key :map.keySet() )
        {
            // ******************** 设置分组界面在 position 位置********************************************
            getV().categoryPositions.add(indexCate , total + indexCate);
            indexCate++;
            // ***************************构建二级分类数据*******************************************
            QrGoodsCategoryBean entity = new QrGoodsCategoryBean();
            // Each category's value is serialized again and parsed as a list of QrGoodsBean, which
            // become the entity's sub items.
            List<QrGoodsBean> goods = GsonUtils.parseArrayList(GsonUtils.serialize(map.get(key)),QrGoodsBean.class );
            for (int i=0;i<goods.size();i++) {
                entity.addSubItem(goods.get(i));
                total++;
            }
            // ***************************构建一级分类数据*******************************************
            entity.setCategoryName(key);
            entity.setProductNum(goods.size());
            categories.add(key);
            res.add(entity);

        }
        // total counts products only, not headers: in the example above it is 5, while the flat
        // list has 7 rows.
        getV().setCategoriesAndItems(total, categories, res);

    }

    /**
     * 获取在售商品分类
     * 数据：二级商品分类的商品（推荐除外）
     * @return
     */
    public ArrayList<QrGoodsCategoryBean> getOnShelfCategories() {
        // Keeps products whose productStatus is 0. Categories that AppConfig.isRecommendProduct
        // flags, and categories with no matching product, are skipped. New category entities and
        // lists are built, but the product objects are shared with the view's items.
        boolean hasItem = false;
        ArrayList<QrGoodsCategoryBean> result = new ArrayList<>();
        for (MultiItemEntity entity : getV().items) {
            QrGoodsCategoryBean category = (QrGoodsCategoryBean) entity;
            // --------------------------------------------推荐除外------------------------------------------------
            if (!AppConfig.isRecommendProduct(category.getCategoryName())){
                // -------------------------------------排除 分类数量不大于0的----------------------------------------
                if (category.getSubItems().size() > 0 ){
                    List<QrGoodsBean> items = new ArrayList<>();
                    for (QrGoodsBean item : category.getSubItems() ){
                        if (item.getProductStatus() == 0){
                            items.add(item);
                            hasItem = true;
                        }
                    }
                    // -------------------------------------排除 状态不为0的商品----------------------------------------
                    if (items.size() > 0){
                        QrGoodsCategoryBean entity2 = new QrGoodsCategoryBean();
                        entity2.setSubItems(items);
                        entity2.setCategoryName(category.getCategoryName());
                        entity2.setProductNum(items.size());
                        result.add(entity2);
                    }

                }
            }
        }
        // -------------------------------------------------------------------------------------------
        if(hasItem){
            return  result;
        }else {
            return null;
        }
    }

    /**
     * 获取去售商品分类
     * 数据：二级商品分类的商品（推荐除外）
     * @return
     */
    public ArrayList<QrGoodsCategoryBean> getOffShelfCategories() {
        // Same walk as the on-shelf method, but keeps products whose productStatus is 1.
        boolean hasItem = false;
        ArrayList<QrGoodsCategoryBean> result = new ArrayList<>();
        for (MultiItemEntity entity : getV().items) {
            QrGoodsCategoryBean category = (QrGoodsCategoryBean) entity;
            // --------------------------------------------推荐除外------------------------------------------------
            if (!AppConfig.isRecommendProduct(category.getCategoryName())){
                // -------------------------------------排除分类数量不大于0的----------------------------------------
                if (category.getSubItems().size() > 0 ){
                    List<QrGoodsBean> items = new ArrayList<>();
                    for (QrGoodsBean item : category.getSubItems() ){
                        if (item.getProductStatus() == 1){
                            items.add(item);
                            hasItem = true;
                        }
                    }
                    // -------------------------------------排除 状态不为1的商品----------------------------------------
                    if (items.size() > 0){
                        QrGoodsCategoryBean entity2 = new QrGoodsCategoryBean();
                        entity2.setSubItems(items);
                        entity2.setCategoryName(category.getCategoryName());
                        entity2.setProductNum(items.size());
                        result.add(entity2);
                    }

                }
            }
        }
        // -------------------------------------------------------------------------------------------
        if(hasItem){
            return  result;
        }else {
            return null;
        }
    }

    /**
     * 获取仓库分类
     * 数据：二级商品分类的商品（推荐除外）
     * @return
     */
    public ArrayList<QrGoodsCategoryBean> getFilteredCategories(boolean isWarehouse) {
        // With isWarehouse true, recommended categories are included too. Every product is copied
        // regardless of status, so only category emptiness filters anything.
        boolean hasItem = false;
        ArrayList<QrGoodsCategoryBean> result = new ArrayList<>();
        for (MultiItemEntity entity : getV().items) {
            QrGoodsCategoryBean category = (QrGoodsCategoryBean) entity;
            // --------------------------------------------推荐除外------------------------------------------------
            if (isWarehouse || !AppConfig.isRecommendProduct(category.getCategoryName())){
                // -------------------------------------排除 分类数量不大于0的----------------------------------------
                if (category.getSubItems().size() > 0 ){
                    // hasItem is set as soon as a non-empty category is kept. For example, with
                    // isWarehouse false and products only in a recommended category, nothing is
                    // kept and the method returns null.
                    hasItem = true;
                    List<QrGoodsBean> items = new ArrayList<>();
                    for (QrGoodsBean item : category.getSubItems() ){
                        items.add(item);
                    }
                    // ----------------------------------------------------------------------------------
                    if (items.size() > 0){
                        QrGoodsCategoryBean entity2 = new QrGoodsCategoryBean();
                        entity2.setSubItems(items);
                        entity2.setCategoryName(category.getCategoryName());
                        entity2.setProductNum(items.size());
                        result.add(entity2);
                    }

                }
            }
        }
        // -------------------------------------------------------------------------------------------
        if(hasItem){
            return  result;
        }else {
            return null;
        }
    }






}
