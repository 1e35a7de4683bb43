/*
 * Declares a rename pair: Presenter's updateName takes one string, and View2 gets an error or a
 * success that carries the new name.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface UpdateNameContract {
    interface View2 extends BaseView {
        void showSuccess(String newName);

        void showError(String error);

    }

    interface Presenter extends BasePresenter2<View2> {
        void updateName(String fileName);

    }

}
