/*
 * Declares a contact-form pair. Presenter sends a verification code to a phone and submits
 * contact, bank phone, code and address. View2 reports the code sent, submit success, and separate
 * general and submit errors.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface ContactContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showSubmitError(String msg);

        void showSubmitSuccess();

        void showCodeSent();

    }

    interface Presenter extends BasePresenter2<View2> {
        void sendCode(String phone);

        void submitContact(String contact, String bankPhone, String code,String address);

    }

}
