/*
 * Runs one round of concurrent ad loads across a list of platform placements and passes the best
 * successful one to a ParallelResultListener. loadAds filters the list, arms a main-thread
 * timeout, and then startParallelLoad marks every placement as pending in platformPosIdMap before
 * asking one controller per placement to load it. ParallelLoadCallback reports each outcome back:
 * a success fills the map entry and joins successList, while a failure removes the entry. After
 * each outcome, tryDeliver checks whether anything is still pending, and deliverResult then
 * reports either the best-ranked success or a failure. The stopped flag, set on delivery or
 * cancel, makes later outcomes be ignored.
 */
package cn.jiguang.jgssp.parallelload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.jgssp.bridge.parallel.ParallelControllerFactory;
import cn.jiguang.jgssp.core.listener.ReportableAdListener;
import cn.jiguang.jgssp.core.manager.PlatformManager;
import cn.jiguang.jgssp.core.model.AdSlotInfo;
import cn.jiguang.jgssp.core.model.RequestInfo;
import cn.jiguang.jgssp.core.report.AdEventReporter;
import cn.jiguang.jgssp.core.sort.PlatformPosIdComparator;
import cn.jiguang.jgssp.ad.ADSuyiAd;
import cn.jiguang.jgssp.ad.adapter.ADSuyiAdapterParams;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatform;
import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.ad.data.ADSuyiPosId;
import cn.jiguang.jgssp.ad.listener.ADJgAdListener;
import cn.jiguang.jgssp.parallel.interf.ADSuyiPreLoadParams;
import cn.jiguang.jgssp.parallel.interf.ParallelAdLoadController;
import cn.jiguang.jgssp.util.ADJgLogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ParallelAdLoader {

    /**
     * Keyed by platform pos id; a null value means the request is still pending, a filled value
     * means it succeeded, and a missing key means it failed or was never startable. The map is
     * package-visible so ParallelLoadCallback can remove failed keys.
     */
    HashMap<String, ADSuyiPlatformPosId> platformPosIdMap = new HashMap<>();
    private ADSuyiPosId posId;
    private ArrayList<ADSuyiPlatformPosId> successList = new ArrayList<>(); // 成功列表
    private List<ADSuyiPlatformPosId> platformPosIds;
    /**
     * Only changed through setCancelled; cancel() sets stopped, not this flag.
     */
    private boolean cancelled = false;
    private boolean stopped = false;
    private PlatformPosIdComparator comparator = new PlatformPosIdComparator();
    /**
     * Bound to the main looper, so the timeout task runs on the main thread; cancelTimeout clears
     * every pending callback on this handler, not only the timeout.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeoutRunnable = new ParallelTimeoutTask(this);
    private ADSuyiAd suyiAd;
    private ADJgAdListener adListener;
    private int requestType = 1;
    private ParallelResultListener callback;
    private String slotId;
    private String platformFilter;

    public ParallelAdLoader(ADSuyiPosId posId, ParallelResultListener callback, String slotId, String platformFilter) {
        this.posId = posId;
        this.slotId = slotId;
        this.callback = callback;
        this.platformFilter = platformFilter;
    }
    /**
     * Called after every outcome; delivery happens only once no key maps to null, which also holds
     * right away when every key has been removed.
     */
    final void tryDeliver() {
        // 仅当所有结果（成功或失败）到齐时，执行 deliverResult
        boolean allResultsReady = allResultsReady();
        if (!allResultsReady) {
            // 还有结果未到，继续等待
            return;
        }
        cancelTimeout();
        deliverResult();
    }

    private boolean allResultsReady() {
        for (String posId : platformPosIdMap.keySet()) {
            ADSuyiPlatformPosId posId2 = platformPosIdMap.get(posId);
            if (posId2 == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ignored once the round is cancelled or stopped. A second success for the same pos id is
     * reported but not added again, so successList holds at most one entry per key.
     */
    void handleSuccess(ADSuyiPlatformPosId posId) {
        if (posId == null) {
            return;
        }
        if (getCancelled() || getStopped()) {
            return;
        }
        // The listener is cast to ReportableAdListener here without an instanceof check.
        AdEventReporter.report("success", ((ReportableAdListener) adListener).getPosId(), requestType, slotId, posId, ((ReportableAdListener) adListener).getRequestId(), ((ReportableAdListener) adListener).getReportExtra());
        String posId2 = posId.getPlatformPosId();
        ADSuyiPlatformPosId existPos = platformPosIdMap.get(posId2);
        if (existPos == null) {
            platformPosIdMap.put(posId2, posId);
            successList.add(posId);
        }
        tryDeliver();
    }

    private void cancelTimeout() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void clearResults() {
        platformPosIdMap.clear();
        successList.clear();
    }

    /**
     * The stopped check plus setStopped makes the reporting below run only once per round, whether
     * it is reached from the last outcome or from elsewhere.
     */
    final void deliverResult() {
        if (getStopped()) {
            return;
        }
        setStopped(true);
        if (successList.isEmpty()) {
            // 添加成功失败上报
            for (ADSuyiPlatformPosId posId : platformPosIds) {
                RequestInfo info = posId.getRequestInfo();
                if (info != null) {
                    info.setResult(0);
                }
            }
            if (callback != null) {
                callback.onFailed();
            }
        } else {
            // Placements whose pos id is not among the successes are marked result 0; pos ids are
            // compared as strings, so duplicates of a successful pos id count as successful.
            List<String> posIdInSuccessList = new ArrayList<>();
            for (ADSuyiPlatformPosId posId : successList) {
                posIdInSuccessList.add(posId.getPlatformPosId());
            }
            for (ADSuyiPlatformPosId posId : platformPosIds) {
                if (!posIdInSuccessList.contains(posId.getPlatformPosId())) {
                    RequestInfo info = posId.getRequestInfo();
                    if (info != null) {
                        info.setResult(0);
                    }
                }
            }

            // Ranking is entirely up to PlatformPosIdComparator; only the element it puts first is
            // delivered, and the other successes are dropped without a callback.
            Collections.sort(successList, comparator);
            ADSuyiPlatformPosId result = successList.get(0);
            if (result != null) {
                ADJgLogUtil.d("Parallel(" + hashCode() + ") 并发请求成功回调，返回第一价格广告源，platform = " + result.getPlatform() + " ，posid = " + result.getPlatformPosId()
                        + " ，ecpm = " + result.getECPM());
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }
    }

    /**
     * 开始并发请求
     */
    private void startParallelLoad() {

        // Every key is registered as pending before any load starts, so an early response cannot
        // make allResultsReady true while later placements are not yet in the map.
        for (int i = 0; i < platformPosIds.size(); i++) {
            String posId = platformPosIds.get(i).getPlatformPosId();
            platformPosIdMap.put(posId, null);
        }

        for (int i = 0; i < platformPosIds.size(); i++) {
            ADSuyiPlatformPosId ecpm = platformPosIds.get(i);
            // If the listener is not a ReportableAdListener, no load starts and the keys stay
            // pending, so no outcome will arrive for them.
            if (adListener instanceof ReportableAdListener) {
                ParallelAdLoadController controller = ParallelControllerFactory.getInstance().createController((ReportableAdListener) adListener, slotId, ecpm);
                if (controller != null && controller.checkAdapterParallelLoad()) {
                    ADJgLogUtil.d("Parallel(" + hashCode() + ") 开始发起并发请求，platform = " + ecpm.getPlatform() + " ，posid = " + ecpm.getPlatformPosId());
                    AdEventReporter.report("request", posId.getPosId(), requestType, slotId, ecpm, ((ReportableAdListener) adListener).getRequestId(), ((ReportableAdListener) adListener).getReportExtra());
                    // ParallelLoadCallback holds this loader and the placement, and it routes the
                    // outcome to handleSuccess or removes the key and calls tryDeliver.
                    controller.parallelLoad(buildPreLoadParams(ecpm), slotId, new ParallelLoadCallback(this,ecpm));
                } else {
                    RequestInfo info = ecpm.getRequestInfo();
                    if (info != null) {
                        info.setResult(0);
                    }
                    ADJgLogUtil.d("Parallel(" + hashCode() + ") 并发请求失败，platform = " + ecpm.getPlatform() + " ，posid = " + ecpm.getPlatformPosId()
                            + " msg = 平台的并发失败，当前广告平台不允许广告加载。可能原因：1、平台的并发适配器获取失败，请检查是否导入相应平台的并发SDK，如果已导入并开启了混淆请检查混淆是否配置正确；2、安装态检测不通过；");
                    String posId = ecpm.getPlatformPosId();
                    // An empty pos id is never removed, so its pending entry keeps tryDeliver from
                    // delivering.
                    if (TextUtils.isEmpty(posId)) continue;
                    platformPosIdMap.remove(posId);
                    // May deliver at once, for example when this was the last pending placement
                    // and the others have already finished.
                    tryDeliver();
                }
            }
        }
    }

    /**
     * Order matters: results are cleared before the empty check, and the timeout is armed before
     * loading starts, so even synchronous callbacks happen after the timer exists. timeOut is in
     * milliseconds, as used by postDelayed.
     */
    public void loadAds(List<ADSuyiPlatformPosId> platformPosIdList, int timeOut, int requestType, ADSuyiAd ad, ADJgAdListener listener) {
        platformPosIds = filterPlatformPosIds(platformPosIdList);
        this.suyiAd = ad;
        this.adListener = listener;
        this.requestType = requestType;
        clearResults();
        if (platformPosIds == null || platformPosIds.isEmpty()) {
            setStopped(true);
            if (callback != null) {
                ADJgLogUtil.d("Parallel(" + hashCode() + ") 本轮并发队列为空，onFailed()");
                callback.onFailed();
            }
            return;
        }
        scheduleTimeout(timeOut);
        startParallelLoad();
    }

    /**
     * Every placement is tagged as parallel with load type 2 before filtering. With a non-empty
     * platformFilter, only exact platform matches are kept; for example, filter "A" keeps an "A"
     * placement, and a "B" placement is dropped with result 0.
     */
    private List<ADSuyiPlatformPosId> filterPlatformPosIds(List<ADSuyiPlatformPosId> platformPosIdList) {
        ArrayList<ADSuyiPlatformPosId> list = new ArrayList<>();
        for (ADSuyiPlatformPosId posId : platformPosIdList) {
            RequestInfo info = posId.getRequestInfo();
            if (info != null) {
                info.setParallel(true);
                info.setLoadType(2);
            }
            String platform = posId.getPlatform();
            boolean isEmpty = TextUtils.isEmpty(platformFilter);
            if (!isEmpty) {
                boolean filter = platformFilter.equals(platform);
                if (filter) {
                    list.add(posId);
                } else {
                    if (info != null) {
                        info.setResult(0);
                    }
                }
            } else {
                list.add(posId);
            }
        }
        return list;
    }

    private void scheduleTimeout(int timeOut) {
        if (handler != null && timeoutRunnable != null) {
            handler.postDelayed(timeoutRunnable, timeOut);
        }
    }

    public boolean getStopped() {
        return stopped;
    }

    private ADSuyiPreLoadParams buildPreLoadParams(ADSuyiPlatformPosId posId) {
        ADSuyiPreLoadParams params = new ADSuyiPreLoadParams();
        params.setSuyiAd(suyiAd);
        params.setListener(adListener);
        // The flag is true only when the slot is an AdSlotInfo whose getUseUnitId() returns 1; any
        // other value, or any other ADSuyiPosId type, gives false.
        int useUnitId = 0;
        if (this.posId instanceof AdSlotInfo) {
            useUnitId = ((AdSlotInfo) this.posId).getUseUnitId();
        }

        ADSuyiPlatform platform = PlatformManager.getInstance().getPlatform(posId.getPlatform());
        // this.posId is the slot-level id, while posId is the single placement being loaded.
        params.setAdapterParams(new ADSuyiAdapterParams(posId, platform, useUnitId == 1,requestType,this.posId.getPosId()));

        return params;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * Stops the round so late callbacks are discarded, and clears the timer; no result callback is
     * sent.
     */
    public void cancel() {
        setStopped(true);
        cancelTimeout();
    }

    public boolean getCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean aCancelled) {
        cancelled = aCancelled;
    }
}
