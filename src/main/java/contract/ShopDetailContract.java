/*
 * Declares a View2 that receives one ShopDetailEntity.DataBean or a message string, and a
 * Presenter typed on it whose single request takes a sepcode.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.ShopDetailEntity;

public interface ShopDetailContract {

    interface View2 extends BaseView {

        void showMessage19(String msg);

        void showShopDetail(ShopDetailEntity.DataBean shopDetailInfo);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadShopDetail(String sepcode);

    }

}
