/*
 * Declares a shop-list pair: Presenter loads shops given a shop name string or refreshes them.
 * View2 shows an error, the shops, or an empty state.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.MineShopEntity;

import java.util.ArrayList;

public interface MineShopContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showShops(ArrayList<MineShopEntity.DataBean> data);

        void showEmpty();
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadShops(String shopName);

        void refresh();
    }

}
