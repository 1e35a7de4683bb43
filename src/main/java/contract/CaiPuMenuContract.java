/*
 * Declares a menu pair: Presenter takes a load request with no arguments, and View2 receives
 * either an error string or one CaiPuMenu.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CaiPuMenu;

public interface CaiPuMenuContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showMenu(CaiPuMenu.DataBean data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadMenu();
    }

}
