/*
 * Declares a logout pair whose only View2 callback beyond BaseView reports an error message.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface LogoutContract {
    interface View2 extends BaseView {
        void showError(String msg);
    }

    interface Presenter extends BasePresenter2<LogoutContract.View2> {
        void logout();

    }

}
