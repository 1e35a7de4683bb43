/*
 * Declares a password-reset pair: Presenter takes the new password twice, a code and a bz string,
 * and View2 gets an error or a success.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface ResetPasswordContract {
    interface View2 extends BaseView {
        void showError(String msg);
        void showSuccess();

    }

    interface Presenter extends BasePresenter2<View2> {
        void resetPassword(String newPwd,String newPwd2,String code,String bz);

    }

}
