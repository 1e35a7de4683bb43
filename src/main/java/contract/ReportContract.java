/*
 * Declares a View2 whose only method is a no-argument success signal, and a Presenter typed on it
 * that takes three strings.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface ReportContract {

    interface View2 extends BaseView {

        void showReportSuccess();
    }

    interface Presenter extends BasePresenter2<View2> {

        void submitReport(String sign_data, String ltaddr1, String ltaddr2);

    }

}
