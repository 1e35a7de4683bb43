/*
 * Fetches home-screen data from MerchantModel and turns it into calls on the attached view,
 * including three chart shapes that are built here. Each public load method checks network
 * availability and that a view is attached, subscribes to one repository request, and registers
 * the subscription with addDisposable. The success consumer reads the body once and decodes it in
 * one of two ways: through convertData plus a signature check and a "0000" response code, or
 * through GsonUtils and an isSuc flag. It then hands the data to the view or to a private chart
 * builder. typeNames and chartColors share the index 0 to 4 that showDayReport assigns to each
 * payment type.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.bean.CollectAnalyzeBean;
import com.melvoria.housekeeper.mvp.model.entities.CollectionEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.DayReportEntity;
import com.melvoria.housekeeper.mvp.model.entities.LunBoEntity;
import com.melvoria.housekeeper.mvp.model.entities.PassengerBean;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import app.error.ErrorHandler;

import app.merchant.model.MerchantModel;

import contract.CollectionContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 描述：MVP中的P, 代理Model, 处理V的动作
 */
public class HomePresenter extends BasePresenter<CollectionContract.View2> implements CollectionContract.Presenter {

  /**
   * One model instance serves every request below; its convertData and isSign also decode and
   * check the signed envelope responses.
   */
  private MerchantModel repository = new MerchantModel();

  /**
   * Labels for payment types 0 to 4. The position is the trade type index used by showDayReport
   * and addPieEntry, and chartColors is read at the same index.
   */
  protected final String[] typeNames = new String[]{"支付宝", "微信", "银联二维码", "银行卡", "预授权"};

  /**
   * Color resources in the same order as typeNames, so index 2 gives both the third label and the
   * third color.
   */
  private final int[] chartColors = new int[]{R.color.chartColorAli, R.color.chartColorWX,
      R.color.chartColorUnion, R.color.chartColorCard,
      R.color.chartColorAuth};

  /**
   * Adds or replaces the slice for one type. Both maps are keyed by type, so a second call with
   * the same type overwrites the first in each. value is parsed as the slice size and also kept as
   * the entry's data string: "12.50" gives size 12.5 with data "12.50". A non-numeric value throws
   * NumberFormatException.
   */
  private void addPieEntry(HashMap<Integer, PieEntry> entries, String value, HashMap<Integer, Integer> colors, int type) {

    entries.put(type, new PieEntry(Float.parseFloat(value), typeNames[type], value));
    colors.put(type, view.getCount(chartColors[type]));
  }

  /**
   * Builds one stacked bar per row of bean.getData().getDataList(), then passes the original bean
   * and the sorted bars to the view.
   */
  private void showCollectBars(CollectAnalyzeBean bean) {
    List<BarEntry> entries=new ArrayList<>();
    for (CollectAnalyzeBean.DataBean.DataListBean bean1:bean.getData().getDataList()){
      // Going through String.valueOf lets the parse accept whatever type the getters return, as
      // long as its text is numeric.
      float f_fee=Float.parseFloat(String.valueOf(bean1.getOrder_fee()));
      float f_actual=Float.parseFloat(String.valueOf(bean1.getOrder_actual_amount()));
      // Raw strings kept as the bar's data object, ordered actual amount, fee, total amount; the
      // stack itself holds only actual and fee.
      String [] vals={String.valueOf(bean1.getOrder_actual_amount()),String.valueOf(bean1.getOrder_fee()),String.valueOf(bean1.getOrder_amount())};

      // sys_month must parse as a number and becomes the bar's x position, so "7" puts the bar at
      // x = 7.
      float month = Float.parseFloat(bean1.getSys_month());
      entries.add(new BarEntry(month,new float[]{f_actual,f_fee}, vals));
    }
    // Orders bars by x ascending, so months appear left to right whatever order the response used.
    // The float difference is truncated to an int for the comparison result.
    Collections.sort(entries, new Comparator<BarEntry>() {
      @Override public int compare(BarEntry surpassEntry, BarEntry barEntry) {
        return (int) (surpassEntry.getX()-barEntry.getX());
      }
    });
    view.showBarChart(bean,entries);
  }

  /**
   * Turns a list of integers into line points spaced two units apart and reports the largest value
   * alongside them.
   */
  private void showLineData(List<Integer> data) {
    final int upColor = view.getCount(R.color.chartColorWX);
    final int downColor = view.getCount(R.color.chartColorAli);
    final int highestColor = view.getCount(R.color.chartColorCard);
    final int criticalColor = view.getCount(R.color.chartColorUnion);

    // max starts at 0, so it stays 0 when the list is empty or holds no positive value.
    int max = 0;
    int index = 0;
    ArrayList<Entry> entries = new ArrayList<>();
    for (int v : data) {
      // Incrementing before use makes x start at 2. Data [3, 7, 5] gives points (2,3), (4,7),
      // (6,5) and max 7.
      index += 2;
      Entry entry = new Entry(index, v, String.valueOf(v));
      if (v > max) max = v;
      entries.add(entry);
    }
   view.showLineChart(entries,max);
  }

  @Override
  public void loadCollection(String id) {
    // The network check runs before the view check, so the toast appears even when no view is
    // attached.
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }
    addDisposable(repository.fetchByMerchant(id)
        .subscribe(new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            // The view may be detached by the time the response arrives, so each callback checks
            // again before touching it.
            if(view==null){
              return;
            }
            // An unsuccessful status or a null body ends the callback without telling the view
            // anything.
            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              // string() consumes the OkHttp body, so it is read once here and the text is reused.
              String data = responseBodyResponse.body().string();
              // The raw text goes through convertData before being decoded into an envelope, whose
              // sign and body are checked next.
              CommonClearEntity<CollectionEntity> entity = CommonClearEntity.fromJson(repository.convertData(data), CollectionEntity.class);
              // The signature is checked before the response code; a failed check shows a fixed
              // verification message instead of the server's.
              if (repository.isSign(entity.getSign())) {
                // "0000" is the success code. The literal comes first, so a null code falls to the
                // else branch.
                if ("0000".equals(entity.getBody().getResp_code())) {
                  view.showCollection(entity.getBody().getData());
                } else {
                  view.showError6(entity.getBody().getResp_message());
                }
              }else {
                view.showError6("校验失败");
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            if(view==null){
              return;
            }
            // Request failures, and exceptions thrown inside the success consumer, end here;
            // ErrorHandler turns the throwable into the text shown.
            String errStr = ErrorHandler.getInstance().getErrorMessage(throwable);
            view.showMessage(errStr);
          }
        }));
  }

  /**
   * Loads a list of integers, decoded with GsonUtils.fromJson2 rather than through the signed
   * envelope, and draws it with showLineData.
   */
  @Override public void loadChart() {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }

    addDisposable(repository.fetchAccountSummary().subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String result = responseBodyResponse.body().string();
              PassengerBean summaryEntity = GsonUtils.fromJson2(result, PassengerBean.class);
              // isSuc decides between drawing the data and showing the server's msg; this response
              // gets no signature check.
              if (summaryEntity.isSuc()) {
                showLineData(summaryEntity.getData());
              } else {
                view.showMessage(summaryEntity.getMsg());
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            if(view==null){
              return;
            }
            String errStr = ErrorHandler.getInstance().getErrorMessage(throwable);
            view.showMessage(errStr);
          }
        }));
  }

  /**
   * Fetches the card list, decodes a signed envelope of LunBoEntity and shows its data as banners;
   * errors go through showPieError.
   */
  @Override public void loadPieChart() {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }
    // Unlike the other loaders in this class, this one shows loading first.
    view.showLoading();
    addDisposable(repository.fetchCardList().subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            // Called before the status check, so it runs for every response, successful or not,
            // and again in the error consumer.
            view.showEmptyView();
            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String data = responseBodyResponse.body().string();
              CommonClearEntity<LunBoEntity> entity = CommonClearEntity.fromJson(repository.convertData(data), LunBoEntity.class);
              if( repository.isSign(entity.getSign())){
                if ("0000".equals(entity.getBody().getResp_code())) {
                  view.showBanners(entity.getBody().getData());
                } else {
                  view.showPieError(entity.getBody().getResp_message());
                }
              }else{
                view.showPieError("校验失败");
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
   * Requests settlements for the three given strings and decodes a DayReportEntity with GsonUtils.
   * When isSuc holds, it builds the pie chart in showDayReport.
   */
  @Override public void addCollection(String s,String s1,String s2) {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }
    addDisposable(repository.fetchShopSettlements(s,s1,s2).subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String result = responseBodyResponse.body().string();
              DayReportEntity summaryEntity = GsonUtils.fromJson2(result, DayReportEntity.class);
              if (summaryEntity.isSuc()) {
                showDayReport(summaryEntity.getData());
              } else {
                view.showMessage(summaryEntity.getMsg());
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            if(view==null){
              return;
            }
            String errStr = ErrorHandler.getInstance().getErrorMessage(throwable);
            view.showMessage(errStr);
          }
        }));
  }

  /**
   * Fetches transfer records for the two strings and shows the decoded CollectionEntity data as a
   * detail view. Codes other than "0000" and failed signatures go to showChartError.
   */
  @Override
  public void updateCollection(String s2,String s3) {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }
    addDisposable(repository.fetchTransferRecords(s2,s3).subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }
            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String data = responseBodyResponse.body().string();
              CommonClearEntity<CollectionEntity> entity = CommonClearEntity.fromJson(repository.convertData(data), CollectionEntity.class);
              if (repository.isSign(entity.getSign())) {
                if ("0000".equals(entity.getBody().getResp_code())) {
                  view.showCollectionDetail(entity.getBody().getData());
                } else {
                  view.showChartError(entity.getBody().getResp_message());
                }
              }else {
                view.showChartError("校验失败");
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            if(view==null){
              return;
            }
            String errStr = ErrorHandler.getInstance().getErrorMessage(throwable);
            view.showMessage(errStr);
          }
        }));
  }


  /**
   * Fetches merchant info and decodes a signed CollectAnalyzeBean envelope; on "0000" it passes
   * the body to showCollectBars. Every failure message goes through showMessage.
   */
  @Override public void deleteCollection() {
    if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
      ToastHelper.showShort("当前网络不可以使用");
      return;
    }
    if(view==null){
      return;
    }

    addDisposable(repository.fetchMerchantInfo().subscribe(
        new Consumer<Response<ResponseBody>>() {
          @Override public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
            if(view==null){
              return;
            }


            if (responseBodyResponse.isSuccessful() && responseBodyResponse.body()!=null) {
              String data = responseBodyResponse.body().string();
              CommonClearEntity<CollectAnalyzeBean> entity = CommonClearEntity.fromJson(repository.convertData(data), CollectAnalyzeBean.class);
              if (repository.isSign(entity.getSign())) {
                if ("0000".equals(entity.getBody().getResp_code())) {
                  // The whole body is passed because showCollectBars reads the rows through
                  // getData().getDataList() and also hands the bean to the view.
                  showCollectBars(entity.getBody());
                } else {
                  view.showMessage(entity.getBody().getResp_message());
                }
              }else {
                view.showMessage("校验失败");
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) throws Exception {
            if(view==null){
              return;
            }
            String errStr = ErrorHandler.getInstance().getErrorMessage(throwable);
            view.showMessage(errStr);
          }
        }));
  }

  /**
   * Builds the day pie chart: one slice for each payment type that has orders, plus one
   * showMessage call per type carrying its index and a count label.
   */
  public void showDayReport(DayReportEntity.DataBean day) {
    HashMap<Integer, PieEntry> maps = new HashMap<>();
    HashMap<Integer, Integer> colorMap = new HashMap<>();

    for(DayReportEntity.DataBean.OrderType type:day.getList()){

      // order_count must parse as an int. Types with zero orders get no slice and no message.
      if (Integer.parseInt(type.getOrder_count()) == 0)
        continue;

      // Index 0 is the default, so both the first label and any name outside the known five map to
      // 0.
      int trade_type = 0;

      if (!TextUtils.equals(type.getTrade_type_name(), "支付宝")) {
        if (TextUtils.equals(type.getTrade_type_name(), "微信")) {
          trade_type = 1;
        } else if (TextUtils.equals(type.getTrade_type_name(), "银联二维码")) {
          trade_type = 2;
        } else if (TextUtils.equals(type.getTrade_type_name(), "银行卡")) {
          trade_type = 3;
        } else if (TextUtils.equals(type.getTrade_type_name(), "预授权")) {
          trade_type = 4;
        }
      }
      // Slice size comes from order_amount, while the label comes from typeNames rather than the
      // response. A name at index 3 with amount "80" gives a slice of 80 labelled typeNames[3].
      addPieEntry(maps, type.getOrder_amount(), colorMap, trade_type);
      // The label text is the response's type name, two spaces, the count and a fixed suffix; a
      // count of 5 gives the name followed by "  5" and the suffix.
      view.showMessage(trade_type,type.getTrade_type_name() + "  " + type.getOrder_count() + "笔");
    }

    // Both maps are keyed by type index, so each slice and its color share a key. totalCount must
    // parse as an integer.
    view.showPieChart(Integer.valueOf(day.getTotalCount()),new ArrayList<>(maps.values()),new ArrayList<>(colorMap.values()));
  }
}
