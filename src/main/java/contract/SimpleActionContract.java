/*
 * Declares a View2 that takes a phone number string and a Presenter typed on it with one
 * no-argument load.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface SimpleActionContract {

    interface View2 extends BaseView {

        void showPhoneNumber(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadData();
    }
}
