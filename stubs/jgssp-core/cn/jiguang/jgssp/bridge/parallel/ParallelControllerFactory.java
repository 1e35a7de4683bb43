// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): makes the adapter loader of a platform slot for a
// parallel load. The platform adapters are looked up by their class name in the real SDK; no
// platform is configured here, so there is no controller to make.
package cn.jiguang.jgssp.bridge.parallel;

import cn.jiguang.jgssp.ad.data.ADSuyiPlatformPosId;
import cn.jiguang.jgssp.core.listener.ReportableAdListener;
import cn.jiguang.jgssp.parallel.interf.ParallelAdLoadController;

public class ParallelControllerFactory {

    private static final ParallelControllerFactory INSTANCE = new ParallelControllerFactory();

    public static ParallelControllerFactory getInstance() {
        return INSTANCE;
    }

    public ParallelAdLoadController createController(ReportableAdListener listener, String slotId,
                                                     ADSuyiPlatformPosId platformPosId) {
        return null;
    }
}
