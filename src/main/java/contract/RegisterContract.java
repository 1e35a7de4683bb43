/*
 * Declares a registration pair: Presenter registers with phone, password, code and shop name, and
 * View2 gets an error or a success with no data.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface RegisterContract {
    interface View2 extends BaseView {
        void showError(String msg);

        void showRegisterSuccess();
    }

    interface Presenter extends BasePresenter2<View2> {
        void register(String phone, String pwd, String code, String shopName);

    }

}
