/*
 * Queries bank card, bank list and address data through SignedApiModel and routes each result or
 * error message to the bank card view. Each request method checks the network and the attached
 * view, subscribes once, and calls showEmptyView at the start of both callbacks. fastjson reads
 * each response envelope to test for resultCode "200", and Gson then maps the typed payload.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.SignedApiModel;

import contract.BankCardContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 描述：MVP中的P, 代理Model, 处理V的动作
 */
public class JuHePresenter extends BasePresenter<BankCardContract.View2> implements BankCardContract.Presenter{

  /**
   * Model behind all three requests.
   */
  private SignedApiModel repository=new SignedApiModel();

  /**
   * One Gson instance, shared by the callbacks, maps payloads into entity classes.
   */
  private Gson gson=new Gson();

  /**
   * Maps a numeric card type code to a display label. Codes 1 to 6 and 99 have labels; any other
   * code, including 0 and negatives, gives the unknown label.
   */
  public static String getCardTypeName(int cardType) {
    if (cardType == 1) {
      return "借记卡";
    }
    if (cardType == 2) {
      return "贷记卡/";
    }
    if (cardType == 3) {
      return "准贷记卡";
    }
    if (cardType == 4) {
      return "预付费卡";
    }
    if (cardType == 5) {
      return "借贷合一卡";
    }
    if (cardType == 6) {
      return "半开放式预付费卡";
    }
    if (cardType == 99) {
      return "单用途预付费卡";
    }
    return "未知";
  }

  /**
   * Delegates with the loading indicator turned on.
   */
  @Override public void loadBanks(String s) {
    requestBankCard(s,true);
  }


  /**
   * bShowLoading only controls showLoading; showEmptyView still runs in both callbacks either way.
   */
  public void requestBankCard(final String s,boolean bShowLoading) {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }
   if(bShowLoading)
    view.showLoading();

    addDisposable(repository.fetchStatus(s).subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            view.showEmptyView();

            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String data = responseBodyResponse.body().string();
              // fastjson reads the envelope so that resultCode and message can be taken without a
              // class for the whole response.
              com.alibaba.fastjson.JSONObject jsonResp = JSON.parseObject(data);
              String resultCode=jsonResp.getString("resultCode");
              if("200".equals(resultCode)){
                // Only the "data" object is re-serialized and given to Gson, so BankCardEntity
                // describes the inner object, not the envelope.
                data = jsonResp.getJSONObject("data").toJSONString();
                BankCardEntity entity = gson.fromJson(data, BankCardEntity.class);
                view.showBankCard(entity);
              }else{
                // For any code other than "200", the server message is passed to showSuccess.
                view.showSuccess(jsonResp.getString("message"));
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

  /**
   * s3 is final because the anonymous consumer captures it and passes it back with the bank list.
   */
  @Override public void addBankCard(final String s,String s1,String s2,final String s3) {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }
    view.showLoading();

    addDisposable(repository.fetchWithSign(s,s1,s2,s3).subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            view.showEmptyView();


            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String data = responseBodyResponse.body().string();
              com.alibaba.fastjson.JSONObject jsonResp = JSON.parseObject(data);
              String resultCode=jsonResp.getString("resultCode");
              if("200".equals(resultCode)){
                // Here Gson maps the full response text, envelope included, and the list comes
                // from entity.getData().
                BankEntity entity = gson.fromJson(data, BankEntity.class);
                view.showBanks(entity.getData(), s3);
              }else{
                view.showSuccess(jsonResp.getString("message"));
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

  /**
   * Follows the same flow with fetchSignedPage. Addresses go to showAddresses together with s1, a
   * message for any other code goes to showError3, and no loading indicator is shown first.
   */
  @Override public void verifyBank(final String s,final String s1) {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }
    addDisposable(repository.fetchSignedPage(s,s1).subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            view.showEmptyView();


            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String data = responseBodyResponse.body().string();
              com.alibaba.fastjson.JSONObject jsonResp = JSON.parseObject(data);
              String resultCode=jsonResp.getString("resultCode");
              if("200".equals(resultCode)){
                AddressEntity entity = gson.fromJson(data, AddressEntity.class);
                view.showAddresses(entity.getData(), s1);
              }else{
                view.showError3(jsonResp.getString("message"));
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
