/*
 * Declares a pay password View2 and a Presenter typed on it. Each of the three Presenter requests
 * takes logCode as its first argument, and the view reports a result message, an error, a reset
 * success or a code-sent signal.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface PayPasswordContract {

    interface View2 extends BaseView {

        void showResultMessage(String msg);

        void showResetSuccess();

        void showError(String msg);

        void showCodeSent();
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadPayPassword(String logCode);

        void verifyPayPassword(String logCode, String oldPayPassword, String content, String s);

        void resetPayPassword(String logCode, String newPayPassword, String password, String s);

    }

}
