/*
 * Declares a login pair: Presenter logs in with a number and a password, and View2 gets an error
 * message or a success callback with no data.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface LoginContract {
    interface View2 extends BaseView {
        void showError(String msg);
        void onLoginSuccess();
    }

    interface Presenter extends BasePresenter2<LoginContract.View2> {
        void login(String number, String pwd);
    }

}
