/*
 * Loads the report screen's trade, passenger, member-card, settlement and member-status data from
 * the server and turns it into chart data for ReportFragment. Each public load method builds a
 * parameter map, shows the view's loading state, and posts through RetrofitClient with the API and
 * scheduler transformers. Both the failure and success callbacks call finishRefreshing. Successful
 * responses are converted with GsonUtils into beans, and their non-null lists go to private
 * builders that produce entries and axis ticks for the view's update methods. The builders read
 * the view's radio group when they run to pick day, week or month tick formats, so that selection
 * should still match the range that was requested.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.CardLineDataBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.HomeMerBean;
import com.melvoria.housekeeper.mvp.model.entities.HomeOrderBean;
import com.melvoria.housekeeper.mvp.model.entities.SettleTimerInfoEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.fragment.ReportFragment;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.common.LoginSession;

import org.json.JSONObject;

public class HomeReportPresenter extends XPresent<ReportFragment> {
    /**
     * Parallel to chartColors: one index picks both a slice label and its color, and
     * showTradeCategories uses the same index as the view's tab position.
     */
    protected final String[] payTypeNames = {"支付宝", "微信", "银联二维码", "银行卡", "预授权", "外卡", "数字人民币"};
    /**
     * Resource ids, not color values; addPieEntry resolves them through the view. Positions 5 and
     * 6 reuse the resources of positions 3 and 4.
     */
    private final int[] chartColors = new int[]{R.color.chartColorAli, R.color.chartColorWX, R.color.chartColorUnion,
            R.color.chartColorCard, R.color.chartColorAuth, R.color.chartColorCard, R.color.chartColorAuth};
    /**
     * Starts at -1 and is incremented once per buildShopTradeBars call, so it reads 0 after the
     * first shop trade chart is built.
     */
    int refreshCount = -1;

    /**
     * Entries and colors are keyed by index, so a second item of the same type replaces the first
     * instead of adding a slice. Float.parseFloat throws on non-numeric text, and an index outside
     * 0..6 throws ArrayIndexOutOfBoundsException.
     */
    private void addPieEntry(HashMap<Integer, PieEntry> entryMap, String value, HashMap<Integer, Integer> colorMap, int index) {
        entryMap.put(index, new PieEntry(Float.parseFloat(value), payTypeNames[index],
                "交易额：" + value));
        colorMap.put(index, getV().getColorInt(chartColors[index]));
    }

    /**
     * 构建客流分析柱状图
     *
     * @param tendencyList
     */
    private void buildTendencyBars(List<HomeMerBean.DataBean.TendencyListBean> tendencyList) {
        List<BarEntry> entries = new ArrayList<>();
        final List<String> xTicks = new ArrayList<>();
        int oldMax = 0;
        // Walks the list backwards while x counts up as size-1-i. With 3 items, i=2 gets x=0 and
        // i=0 gets x=2, so the last item in the list is drawn leftmost.
        for (int i = tendencyList.size() - 1; i >= 0; i--) {
            HomeMerBean.DataBean.TendencyListBean newBean = tendencyList.get(i);
            String newPer = String.valueOf(newBean.getNewPassengerCount());
            String oldPer = String.valueOf(newBean.getOldPassengerCount());
            // Builds a stacked bar: new and old passenger counts are two segments of one bar, and
            // their original text is kept as the entry data.
            BarEntry barEntry = new BarEntry(tendencyList.size() - 1 - i,
                    new float[]{Float.parseFloat(newPer), Float.parseFloat(oldPer)},
                    new String[]{newPer, oldPer});
            entries.add(barEntry);

            String start = newBean.getStartDateTime();
            String end = newBean.getEndDateTime();
            // Start and end are read as yyyyMMdd text and must be at least 8 characters long.
            // Otherwise substring throws, which the calling onNext catches and turns into an error
            // toast.
            switch (getV().rg.getCheckedRadioButtonId()) {
                case R.id.rb_day:
                    // Characters 6-7 of yyyyMMdd are the day.
                    xTicks.add(start.substring(6, 8));
                    break;
                case R.id.rb_week:
                    // The week tick joins month and day of the start and end as "MMdd-MMdd".
                    String startStr = start.substring(4, 6) + start.substring(6, 8);
                    String endStr = end.substring(4, 6) + end.substring(6, 8);
                    xTicks.add(startStr + "-" + endStr);
                    break;
                case R.id.rb_mouth:
                    // Characters 4-5 of yyyyMMdd are the month.
                    xTicks.add(start.substring(4, 6));
                    break;
                default:
                    xTicks.add("");
            }
            // The largest total count is passed to the view as the y-axis ceiling.
            if (newBean.getTotalPassengerCount() > oldMax) {
                oldMax = newBean.getTotalPassengerCount();
            }
        }

        getV().updateMerBarChart(entries, xTicks, oldMax);
    }

    /**
     * 构建卡交易额折线图
     *
     * @param cardRevenues
     */
    private void buildCardRevenueLine(List<CardLineDataBean> cardRevenues) {
        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xTicks = new ArrayList<>();

        for (int i = 0; i < cardRevenues.size(); i++) {
            CardLineDataBean dateBean = cardRevenues.get(i);
            // Keeps everything from index 8 on; for a stamp shaped yyyy-MM-dd that is the
            // two-digit day.
            String day = dateBean.getDateStamp().substring(8);
            xTicks.add(day);
            String label = day + "日";
            // The amount goes through string concatenation into Float.valueOf. The entry data
            // holds the tooltip amount text and the day label.
            float y = Float.valueOf("" + dateBean.getRevenueAmt());
            entries.add(new Entry(i, y, new String[]{"交易额：" + y, label}));
        }
        getV().updateCardTrend(entries, xTicks);
    }

    /**
     * 构建客流量折线图
     *
     * @param passengerLists
     */
    private void buildPassengerLine(List<Integer> passengerLists, String startDate) {
        // If startDate fails to parse, the stack trace is printed and the calendar keeps the
        // current time, so week ticks start from today.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(DateUtils.parseWithPattern(startDate, "yyyyMMdd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xTicks = new ArrayList<>();

        int yMax = 0;
        for (int i = 0; i < passengerLists.size(); i++) {
            // In day mode ticks are even numbers, (i+1)*2: i=0 gives "2" and i=11 gives "24".
            if (getV().rg.getCheckedRadioButtonId() == R.id.rb_day) {
                //今日
                xTicks.add(String.valueOf((i + 1) * 2));
            } else if (getV().rg.getCheckedRadioButtonId() == R.id.rb_week) {
                //本周
                String dateText = DateUtils.formatDate(cal.getTime(), "MM-dd");
                // In week mode each point takes the calendar's MM-dd, and the calendar then
                // advances one day, so point i shows startDate plus i days.
                xTicks.add(dateText);
                String label = dateText.substring(3);
                cal.add(Calendar.DAY_OF_YEAR, 1);
            } else {
                // In month or any other mode the tick is the 1-based position.
                xTicks.add(String.valueOf(i + 1));
            }

            // Auto-unboxing throws NullPointerException on a null element; the caller's catch
            // reports it with a toast.
            Integer y = passengerLists.get(i);
            if (y > yMax) {
                yMax = y;
            }
            entries.add(new Entry(i, y.intValue(), new String[]{"客流量：" + y, ""}));
        }
        getV().updateMerTrend(entries, xTicks, yMax);
    }

    /**
     * 构建交易额折线图
     *
     * @param tradeList
     */
    private void buildTradeLine(List<String> tradeList, String startDate) {
        // Same calendar setup as buildPassengerLine: a parse failure leaves the current time in
        // place.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(DateUtils.parseWithPattern(startDate, "yyyyMMdd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<Entry> entries = new ArrayList<>();
        ArrayList<String> xTicks = new ArrayList<>();

        for (int i = 0; i < tradeList.size(); i++) {
            String label;
            if (getV().rg.getCheckedRadioButtonId() == R.id.rb_day) {
                //今日
                label = String.valueOf((i + 1) * 2);
                xTicks.add(label);
                // The label gets a unit suffix after the bare number is used as the tick, so ticks
                // stay numeric while tooltips carry the suffix.
                label += "时";
            } else if (getV().rg.getCheckedRadioButtonId() == R.id.rb_week) {
                //本周
                String dateText = DateUtils.formatDate(cal.getTime(), "MM-dd");
                xTicks.add(dateText);
                // substring(3) drops "MM-" and keeps the day from the MM-dd text.
                label = dateText.substring(3) + "日";
                cal.add(Calendar.DAY_OF_YEAR, 1);
            } else {
                label = String.valueOf(i + 1);
                xTicks.add(label);
                label += "日";
            }

            // Float.valueOf throws NumberFormatException on non-numeric text or
            // NullPointerException on null; both are caught in loadTradeForm's onNext.
            float y = Float.valueOf(tradeList.get(i));
            entries.add(new Entry(i, y, new String[]{"交易额：" + y, label}));
        }
        getV().updateOrderTrend(entries, xTicks);
    }

    /**
     * 设置订单分类
     *
     * @param data
     */
    public void showTradeCategories(List<HomeOrderBean.DataBean.TradeCategoryList> data) {
        HashMap<Integer, PieEntry> tabMap = new HashMap<>();
        HashMap<Integer, Integer> colorMap = new HashMap<>();
        // The total adds every positive amount before the name is matched. Items skipped further
        // down still count toward the pie's total.
        BigDecimal decimal = new BigDecimal(0);
        for (HomeOrderBean.DataBean.TradeCategoryList bean : data) {
            if (bean.getOrderAmount() > 0) {
                decimal = decimal.add(new BigDecimal(bean.getOrderAmount()));
            }
            // TextUtils.equals accepts null names, and a null name falls through to the skip
            // branch. Only the first six names are compared, so items named like the last entry
            // are skipped too.
            int targetIndex = -1;
            if (TextUtils.equals(bean.getTradeTypeName(), payTypeNames[0])) {
                //支付宝
                targetIndex = 0;
            } else if (TextUtils.equals(bean.getTradeTypeName(), payTypeNames[1])) {
                //微信
                targetIndex = 1;
            } else if (TextUtils.equals(bean.getTradeTypeName(), payTypeNames[2])) {
                //银联二维码
                targetIndex = 2;
            } else if (TextUtils.equals(bean.getTradeTypeName(), payTypeNames[3])) {
                //银行卡
                targetIndex = 3;
            } else if (TextUtils.equals(bean.getTradeTypeName(), payTypeNames[4])) {
                //预授权
                targetIndex = 4;
            } else if (TextUtils.equals(bean.getTradeTypeName(), payTypeNames[5])) {
                //外卡
                targetIndex = 5;
            } else if (TextUtils.equals(bean.getTradeTypeName(), "数字人民币-被扫")) {
                //数字人民币-被扫 不显示
                continue;
            } else {
                continue;
            }
            // Tab text is set for every matched type, even when its amount is zero or negative.
            getV().setTabText(targetIndex, bean.getTradeTypeName() + "  " + bean.getOrderCount() + "笔  " +
                    NumberFormatter.toPlainString2(bean.getOrderAmount() + "") + "元");
            // Only positive amounts become slices, so zero-value types get a tab label but no pie
            // slice.
            if (bean.getOrderAmount() > 0) {
                addPieEntry(tabMap, bean.getOrderAmount() + "", colorMap, targetIndex);
            }
        }
        // Both maps receive the same keys in the same order, so their values() lists line up slot
        // by slot: the n-th color belongs to the n-th entry.
        getV().updateOrderPie(decimal.floatValue(), new ArrayList<>(tabMap.values()), new ArrayList<>(colorMap.values()));
    }

    /**
     * 请求订单统计
     *
     * @param startDate
     * @param endDate
     */
    public void loadTradeForm(final String startDate, final String endDate, String shopCode, String tradeType) {
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("startDateTime", startDate);
        paramHashMap.put("endDateTime", endDate);

        // User type "5" sends a shopCodes field, falling back to the session's shop codes when no
        // shop is chosen. Every other user sends shopCode exactly as passed, even if empty.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            if (TextUtils.isEmpty(shopCode)) {
                paramHashMap.put("shopCodes", LoginSession.getLoginData().getShopCodes());
            } else {
                paramHashMap.put("shopCodes", shopCode);
            }
        } else {
            paramHashMap.put("shopCode", shopCode);
        }

        paramHashMap.put("type", tradeType);

        getV().showLoading4();

        // bindToLifecycle ties the subscription to the view's lifecycle, which the member-card and
        // settlement requests below do not do.
        RetrofitClient.getApiService()
                .post("mer/trade/tradeForm", RequestDataHelper.buildCommonData(paramHashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        HomeReportPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        try {
                            // startDate is captured so the trade line's week ticks can start from
                            // the requested day.
                            HomeOrderBean.DataBean orderBean = GsonUtils.convert(responseDatagram.getData(),
                                    HomeOrderBean.DataBean.class);
                            //绑定子数据
                            HomeReportPresenter.this.getV().showOrderStats(orderBean);//上方统计数据

                            // Each section is built only when its list is present. A null bean or
                            // a builder failure lands in the catch below and shows a generic error
                            // toast.
                            if (orderBean.getTradeList() != null) {
                                //绑定交易额折线图
                                buildTradeLine(orderBean.getTradeList(), startDate);
                            }

                            if (orderBean.getShopTradeList() != null) {
                                //绑定店铺排名柱图
                                buildShopTradeBars(orderBean.getShopTradeList());
                            }

                            if (orderBean.getTradeCategoryList() != null) {
                                //设置pie的Tab
                                showTradeCategories(orderBean.getTradeCategoryList());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 会员卡核销记录
     *
     * @param startDate
     * @param endDate
     */
    public void loadMemberCardRevenue(String startDate, String endDate) {
        // Turns yyyyMMdd inputs into full-day bounds, from "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd
        // 23:59:59". If either date fails to parse, the raw input strings are sent instead.
        try {
            Date start = DateUtils.parseWithPattern(startDate, "yyyyMMdd");
            Date end = DateUtils.parseWithPattern(endDate, "yyyyMMdd");
            startDate = DateUtils.formatDate(start, "yyyy-MM-dd") + " 00:00:00";
            endDate = DateUtils.formatDate(end, "yyyy-MM-dd") + " 23:59:59";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // The time range is sent only when both values are non-empty; otherwise only the merchant
        // number goes out.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            paramHashMap.put("startDateTime", startDate);
            paramHashMap.put("endDateTime", endDate);
        }

        HashMap<String, String> params = new HashMap<>();
        // These parameters are sent as one JSON string under reqStr, not as separate fields as in
        // loadTradeForm.
        params.put("reqStr", GsonUtils.toJson2(paramHashMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("dms/wx/statMemberCardRevenue", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        HomeReportPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        try {
                            // The data is serialized back to JSON so it can be parsed as a list of
                            // CardLineDataBean.
                            String json = GsonUtils.serialize(responseDatagram.getData());
                            List<CardLineDataBean> list = GsonUtils.parseArrayList(json, CardLineDataBean.class);
                            buildCardRevenueLine(list);
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 会员卡核销记录-根据时间范围统计
     *
     * @param startDate
     * @param endDate
     */
    public void loadMemberCardRevenueByRange(String startDate, String endDate) {
        // Same date conversion and fallback as loadMemberCardRevenue.
        try {
            Date start = DateUtils.parseWithPattern(startDate, "yyyyMMdd");
            Date end = DateUtils.parseWithPattern(endDate, "yyyyMMdd");
            startDate = DateUtils.formatDate(start, "yyyy-MM-dd") + " 00:00:00";
            endDate = DateUtils.formatDate(end, "yyyy-MM-dd") + " 23:59:59";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        HashMap<String, Object> paramHashMap = new HashMap<>();
        paramHashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            paramHashMap.put("startDateTime", startDate);
            paramHashMap.put("endDateTime", endDate);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("reqStr", GsonUtils.toJson2(paramHashMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("dms/wx/statMemberCardRevenueByTimeRange", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        HomeReportPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        try {
                            String json = GsonUtils.serialize(responseDatagram.getData());
                            // The data must be a JSON object with an int "count"; getInt throws
                            // JSONException if it is missing, which shows the error toast.
                            JSONObject object = new JSONObject(json);
                            int count = object.getInt("count");
                            // When count is 0 the view is not updated, so any amount shown from an
                            // earlier response stays on screen.
                            if (count != 0) {
                                Double amt = object.getDouble("revenueAmt");
                                HomeReportPresenter.this.getV().setAmountText(amt, count + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 构建店铺客流图
     *
     * @param data
     */
    private void buildShopPassengerBars(List<HomeMerBean.DataBean.ShopPassengerListBean> data) {
        List<BarEntry> entries = new ArrayList<>();
        final List<String> xTicks = new ArrayList<>();

        // Same reversed order as buildTendencyBars: the last shop in the list gets x=0. A null
        // shop name becomes an empty tick.
        for (int i = data.size() - 1; i >= 0; i--) {
            HomeMerBean.DataBean.ShopPassengerListBean bean = data.get(i);
            float y = bean.getPassengerCount();
            BarEntry barEntry = new BarEntry(data.size() - 1 - i, y, "客流量：" + bean.getPassengerCount());
            entries.add(barEntry);
            xTicks.add(bean.getShopName() == null ? "" : bean.getShopName());
        }

        // This chart is shared with buildShopTradeBars, so it shows whichever of the passenger or
        // trade responses arrived last.
        getV().updateStoreBarChart(entries, xTicks);
    }

    /**
     * 构建店铺交易图
     *
     * @param data
     */
    private void buildShopTradeBars(List<HomeOrderBean.DataBean.ShopTradeListBean> data) {
        refreshCount++;
        List<BarEntry> entries = new ArrayList<>();
        final List<String> xTicks = new ArrayList<>();

        for (int i = data.size() - 1; i >= 0; i--) {
            HomeOrderBean.DataBean.ShopTradeListBean bean = data.get(i);
            double t = bean.getTotalAmount();
            // The double amount goes through its string form into a float, which may round large
            // or very precise values.
            float y = Float.valueOf(t + "");
            BarEntry barEntry = new BarEntry(data.size() - 1 - i, y, "交易额：" + bean.getTotalAmount());
            entries.add(barEntry);
            xTicks.add(bean.getShopName() == null ? "" : bean.getShopName());
        }

        getV().updateStoreBarChart(entries, xTicks);
    }

    /**
     * 刷新数据
     *
     * @param startDate
     * @param endDate
     */
    public void loadPassengerForm(final String startDate, final String endDate, String shopCode,
                                  String tradeType) {
        HashMap<String, String> paramHashMap = new HashMap<>();
        paramHashMap.put("startDateTime", startDate);
        paramHashMap.put("endDateTime", endDate);

        // Same shop selection rule as loadTradeForm: user type "5" sends shopCodes, others send
        // shopCode.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")) {
            if (TextUtils.isEmpty(shopCode)) {
                paramHashMap.put("shopCodes", LoginSession.getLoginData().getShopCodes());
            } else {
                paramHashMap.put("shopCodes", shopCode);
            }
        } else {
            paramHashMap.put("shopCode", shopCode);
        }

        paramHashMap.put("type", tradeType);

        getV().showLoading4();

        RetrofitClient.getApiService()
                .post("mer/trade/passengerForm", RequestDataHelper.buildCommonData(paramHashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        HomeReportPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        try {
                            // startDate is captured for the passenger line's week ticks; a null
                            // bean is caught below and shown as an error toast.
                            HomeMerBean.DataBean bean = GsonUtils.convert(responseDatagram.getData(),
                                    HomeMerBean.DataBean.class);
                            HomeReportPresenter.this.getV().showMerStats(bean);//上方统计数据

                            if (bean.getTendencyList() != null) {
                                //绑定客流分析柱图
                                buildTendencyBars(bean.getTendencyList());
                            }
                            if (bean.getPassengerList() != null) {
                                //绑定客流量折线图
                                buildPassengerLine(bean.getPassengerList(), startDate);
                            }
                            if (bean.getShopPassengerList() != null) {
                                //客流量排行(按照店铺区别）
                                buildShopPassengerBars(bean.getShopPassengerList());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * 查询提现设置信息
     */
    public void loadSettleTimerInfo() {
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/withdraw/getSettleTimerInfo", RequestDataHelper.buildCommonData(new HashMap<>()))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        HomeReportPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        try {
                            SettleTimerInfoEntity.DataBean dataBean = GsonUtils.convert(responseDatagram.getData(),
                                    SettleTimerInfoEntity.DataBean.class);
                            HomeReportPresenter.this.getV().updateSettleTimer(dataBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /***
     * 判断是否开启了会员功能
     */
    public void checkMemberOpen() {
        HashMap<String, String> paramHashMap = new HashMap<>();
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/member/isOpenMember", RequestDataHelper.buildCommonData(paramHashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        HomeReportPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        HomeReportPresenter.this.getV().finishRefreshing();
                        try {
                            // The response is open only when the data's string form is exactly
                            // "true". Null data throws NullPointerException here, which the catch
                            // turns into an error toast.
                            Boolean isOpen = TextUtils.equals(responseDatagram.getData().toString(), "true");
                            HomeReportPresenter.this.getV().setLimitVisible(isOpen);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
