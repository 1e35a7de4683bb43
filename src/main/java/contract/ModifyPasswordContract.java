/*
 * Declares a password-change pair: Presenter takes the old and the new password, and View2 gets an
 * error message or a success with no data.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface ModifyPasswordContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showSuccess();
    }

    interface Presenter extends BasePresenter2<View2> {
        void modifyPassword(String oldPwd,String newPwd);

    }

}
