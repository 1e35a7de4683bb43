/*
 * Declares a daily-report pair in which Presenter loads or exports a report for a shop, a date and
 * a time, each given as a string.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.DayReportEntity;

import java.util.Map;

public interface DayReportContract {
    interface View2 extends BaseView {
        void showError(String msg);
        /**
         * Delivers the report data together with a String-to-String map named names.
         */
        void showReport(DayReportEntity.DataBean result, Map<String, String> names);

    }

    interface Presenter extends BasePresenter2<View2> {
        void loadReport(String shopId,String dateTo,String time);
        void exportReport(String shopId,String dateTo,String time);
    }

}
