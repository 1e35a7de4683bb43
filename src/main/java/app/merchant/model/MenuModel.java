/*
 * Fetches the menu as a parsed CaiPuMenu from a URL built on AppConfig.cpServerUrl. Unlike the
 * other models, it does not extend BaseRequestModel and builds no commonData body.
 */
package app.merchant.model;

import app.common.AppConfig;

import com.melvoria.housekeeper.mvp.model.entities.CaiPuMenu;
import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mer.api.MerchantApi;

/**
 * 点菜菜单 数据层处理
 */

public class MenuModel
{

    public Observable<CaiPuMenu> queryMenuInfo(){

        String url = AppConfig.cpServerUrl + "menu/menuInfo";
        // The same fixed mark is sent on every call, and no login data is read.
        String shopMark = "99";
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getCaiPuMenu(url,shopMark)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
