/*
 * Declares a password View2 with four ways to report an outcome, namely a message, a warning, an
 * error and a no-argument success, and a Presenter typed on it with check and change requests.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface PasswordContract {

    interface View2 extends BaseView {

        void showMessage20(String msg);

        void showWarning(String msg);

        void showError(String msg);

        void showSuccess();
    }

    interface Presenter extends BasePresenter2<View2> {

        void checkPassword(String oldPayPassword, String password);

        void changePassword(String paypassflag, String title, String content, String ismodifyaccount);

    }

}
