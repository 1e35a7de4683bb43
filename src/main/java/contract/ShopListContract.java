/*
 * Declares a shop-list pair. Presenter pages shops by page size and page number, searches by name,
 * refreshes, and deletes by Integer id. View2 has a success and an error callback for each of
 * three shop entity types, plus one for a filtered list.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.ShopEntity;

import java.util.ArrayList;

public interface ShopListContract {
    interface View2 extends BaseView {
        void showShopsError(String msg);

        void showShops2(ArrayList<ShopEntity.DataList> list);

        void showMineShopError(String msg);

        void showMineShops(ArrayList<MineShopEntity.DataBean> list);

        void showAllShopError(String msg);

        void showAllShops(ArrayList<AllShopEntity.DataBean> list);

        /**
         * Uses the same AllShopEntity.DataBean element type as showAllShops.
         */
        void showFilteredShops(ArrayList<AllShopEntity.DataBean> data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadShops(int pageSize, int currentPage);

        void searchShop(String name);

        void refreshShops();

        void deleteShop(Integer shopId);
    }

}
