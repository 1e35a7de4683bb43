// Stand-in for the JiGuang JGSSP ad aggregation SDK (not served): an ad listener that carries what its reports need.
package cn.jiguang.jgssp.core.listener;

import java.util.Map;

public interface ReportableAdListener {

    String getPosId();

    String getRequestId();

    Map<String, Object> getReportExtra();
}
