/*
 * Declares a phone-binding pair: Presenter binds a phone number using a code, and View2 reports
 * either an error message or a success with no data.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface BindPhoneContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showSuccess();
    }

    interface Presenter extends BasePresenter2<View2> {
        void  bindPhone(String phone,String code);

    }

}
