/*
 * Declares a shop admin View2 that receives an ArrayList of MineShopAdminEntity.DataList, a
 * message or a no-argument hideLoading6, and a Presenter typed on it.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;

import java.util.ArrayList;

public interface ShopAdminContract {

    interface View2 extends BaseView {

        void showMessage14(String msg);

        void hideLoading6();

        void showShopAdmins(ArrayList<MineShopAdminEntity.DataList> shopAdminList);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadShopAdmins(String shopId);

        /**
         * Unlike loadShopAdmins, takes no shopId.
         */
        void loadShopAdminCount();

    }
}
