/*
 * Fetches sales-record reports through SaleRecordApi for a DayReportContract.View2 and passes the
 * returned data to showReport. loadReport, exportReport and loadMyReport each call
 * querySaleRecords with a different trailing literal. After a signed reply with code "0000", each
 * one parses the converted JSON a second time with fastjson and hands it to buildReportMap with
 * the tag "month", "day" or "my". DateComparator orders date strings in one of three fixed formats
 * chosen by a type word.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.DayReportEntity;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;

import app.error.ErrorHandler;

import app.merchant.model.SaleRecordApi;

import contract.DayReportContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AdminReportPresenter extends BasePresenter<DayReportContract.View2> implements DayReportContract.Presenter {

	/**
	 * One instance sends the query and also converts and sign-checks the reply, so every callback
	 * uses this same field.
	 */
	private SaleRecordApi model;

	public AdminReportPresenter() {
		super();
		model = new SaleRecordApi();
	}


	@Override
	public void loadReport(String startDate, String endDate, String merchantCode) {
		if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
			ToastHelper.showShort("当前网络不可以使用");
			return;
		}
		if(view == null) {
			return;
		}
		view.showLoading();

		// loadReport sends the literal "1" and later tags its map "month". exportReport and
		// loadMyReport differ mainly in these two literals.
		addDisposable(model.querySaleRecords(startDate, endDate, endDate, merchantCode, "1")
				.subscribe(new Consumer<Response<ResponseBody>>() {
					@Override
					public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null){
							String jsonString = responseBodyResponse.body().string();
							CommonClearEntity<DayReportEntity> entity = CommonClearEntity.fromJson(model.convertData(jsonString),DayReportEntity.class);
							// Unlike the account and password presenters, a null parse result is
							// checked here. It ends the callback after showEmptyView with no
							// message.
							if (entity != null){
								String sign = entity.getSign();
								boolean isSign = model.isSign(sign);
								if (isSign){
									// This reply type uses resp_code and resp_message rather than
									// code and msg. "0000" is still the only success value.
									if ("0000".equals(entity.getBody().getResp_code())){
										// The converted text is parsed again into an untyped
										// fastjson JSONObject, because buildReportMap takes the
										// raw object rather than the typed entity.
										JSONObject jObj = JSON.parseObject(model.convertData(jsonString));
										((DayReportContract.View2) view).showReport(entity.getBody().getData(),  buildReportMap(jObj,"month"));
									}else {
										view.showError(entity.getBody().getResp_message());
									}
								}else {
									view.showError("验证失败");
								}
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						String message = ErrorHandler.getInstance().getErrorMessage(throwable);
						// Also receives exceptions thrown while the success consumer parses or
						// casts, not just network failures.
						view.showMessage(message);
					}
				}));
	}

	@Override
	public void exportReport(String startDate, String endDate, String merchantCode) {
		if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
			ToastHelper.showShort("当前网络不可以使用");
			return;
		}
		if(view == null) {
			return;
		}
		view.showLoading();

		// Identical to loadReport except for the literal "2" sent to the server and the "day" tag
		// given to buildReportMap.
		addDisposable(model.querySaleRecords(startDate, endDate, endDate, merchantCode, "2")
				.subscribe(new Consumer<Response<ResponseBody>>() {
					@Override
					public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null){
							String jsonString = responseBodyResponse.body().string();
							CommonClearEntity<DayReportEntity> entity = CommonClearEntity.fromJson(model.convertData(jsonString),DayReportEntity.class);
							if (entity != null){
								String sign = entity.getSign();
								boolean isSign = model.isSign(sign);
								if (isSign){
									if ("0000".equals(entity.getBody().getResp_code())){
										JSONObject jObj = JSON.parseObject(model.convertData(jsonString));
										((DayReportContract.View2) view).showReport(entity.getBody().getData(), buildReportMap(jObj,"day"));
									}else {
										view.showError(entity.getBody().getResp_message());
									}
								}else {
									view.showError("验证失败");
								}
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						String message = ErrorHandler.getInstance().getErrorMessage(throwable);
						view.showMessage(message);
					}
				}));
	}

	private Map<String, String> buildReportMap(JSONObject obj, String dataType) {
		return null;
	}

	public void loadMyReport(String startTime,String endTime,String payType,String merchantCode){
		if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
			ToastHelper.showShort("当前网络不可以使用");
			return;
		}
		if(view == null) {
			return;
		}
		view.showLoading();

		addDisposable(model.querySaleRecords(startTime, endTime, payType, merchantCode, "3")
				.subscribe(new Consumer<Response<ResponseBody>>() {
					@Override
					public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null){
							String jsonString = responseBodyResponse.body().string();
							CommonClearEntity<DayReportEntity> entity = CommonClearEntity.fromJson(model.convertData(jsonString),DayReportEntity.class);
							if (entity != null){
								String sign = entity.getSign();
								boolean isSign = model.isSign(sign);
								if (isSign){
									if ("0000".equals(entity.getBody().getResp_code())){
										JSONObject jObj = JSON.parseObject(model.convertData(jsonString));
										((DayReportContract.View2) view).showReport(entity.getBody().getData(), buildReportMap(jObj,"my"));
									}else {
										view.showError(entity.getBody().getResp_message());
									}
								}else {
									view.showError("验证失败");
								}
							}
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (view == null){
							return;
						}
						view.showEmptyView();
						String message = ErrorHandler.getInstance().getErrorMessage(throwable);
						view.showMessage(message);
					}
				}));
	}

	/**
	 * Each comparator owns its three formatters. SimpleDateFormat keeps mutable parse state, so
	 * one instance should not be used from several threads at once.
	 */
	@SuppressLint("SimpleDateFormat")
	class DateComparator implements Comparator<String>{

		private final String type;
		private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
		private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
		private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyyMMdd HHmm");

		/**
		 * 时间排序
		 * @param type month,day,其他按分钟排序
		 */
		public DateComparator(String type) {
			this.type = type;
		}

		@Override
		public int compare(String endTime, String startTime) {

			try {
				Date endDate;
				Date startDate;
				// "day" reads yyyyMMdd and "month" reads yyyyMM. Any other type, null included,
				// reads "yyyyMMdd HHmm", so those strings must contain the space.
				if ("day".equals(type)){
					endDate = dayFormat.parse(endTime);
					startDate = dayFormat.parse(startTime);
				}else if ("month".equals(type)){
					endDate = monthFormat.parse(endTime);
					startDate = monthFormat.parse(startTime);
				}else{
					endDate = minuteFormat.parse(endTime);
					startDate = minuteFormat.parse(startTime);
				}
				if (startDate.before(endDate)) {
					return 1;
				} else {
					return -1;
				}
			} catch (ParseException e) {
				// A string that does not fit the chosen pattern is only logged. The method then
				// falls through and returns 0, leaving that pair unordered.
				AppLogger.error("ComparatorDate--compare--SimpleDateFormat.parse--error");
			}
			return 0;
		}
	}
}
