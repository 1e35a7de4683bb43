/*
 * Declares a code-verification pair: Presenter verifies a code with a day string or sends a code
 * for a bank card. View2 reports an error, verification success, or that the code was sent.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface VerifyCodeContract {
    interface View2 extends BaseView {
        void showError2(String error);

        void showVerifySuccess();

        void showCodeSent();
    }

    interface Presenter extends BasePresenter2<View2> {
        void verifyCode(String code,String day);
        void sendCode(String bankcard,String code);

    }

}
