/*
 * Queries the current user through SimpleQueryModel and, once the signed response checks out,
 * passes the returned user name to the view. logout follows the network check, attached-view check
 * and single-subscription pattern. It decodes the body with convertData into a UserNameEntity
 * envelope and verifies its sign before reading the "0000" response code.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.UserNameEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.SimpleQueryModel;

import contract.LogoutContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 描述：MVP中的P, 代理Model, 处理V的动作
 */
public class LogoutPresenter extends BasePresenter<LogoutContract.View2> implements LogoutContract.Presenter {

  private SimpleQueryModel repository =new SimpleQueryModel();

  /**
   * On success the user name reaches the view through showError. Other codes show the server
   * message, and a failed sign check shows a fixed message.
   */
  @Override public void logout() {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }

    addDisposable(repository.queryAll().subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            // Runs for every response before its status is checked, and the error consumer calls
            // it too, so the view is cleared on each outcome.
            view.showEmptyView();

            // An unsuccessful status or a null body ends here without any message to the view.
            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String data = responseBodyResponse.body().string();
              CommonClearEntity<UserNameEntity> entity = CommonClearEntity.fromJson(repository.convertData(data), UserNameEntity.class);
              if(repository.isSign(entity.getSign())){
                if ("0000".equals(entity.getBody().getResp_code())) {
                  view.showError(entity.getBody().getData().getUserName());
                } else {
                  view.showMessage(entity.getBody().getResp_message());
                }
              }else {
                view.showMessage("验证失败");
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            if(view==null){
              return;
            }
            view.showEmptyView();
            String errStr = ErrorHandler.getInstance().getErrorMessage(throwable);
            view.showMessage(errStr);
          }
        }));
  }
}
