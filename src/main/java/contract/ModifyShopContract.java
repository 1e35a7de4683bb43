/*
 * Declares a shop-edit pair. Presenter loads a shop by id and saves its id, number, name, address
 * and company. View2 shows an error, the loaded shop, or save success.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.ModifyShopEntity;

public interface ModifyShopContract {
    interface View2 extends BaseView {
        void showError4(String error);

        void showShop(ModifyShopEntity.DataBean data);

        void showSaveSuccess();
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadShop(String id);

        void saveShop(String id,String shopNum,String shopName,String address,String company);
    }

}
