/*
 * Declares a View2 that receives one CouponDetailEntity.DataBean or a message string, and a
 * Presenter typed on that View2 whose single request takes a coupon id.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CouponDetailEntity;

public interface CouponDetailContract {

    interface View2 extends BaseView {

        void showCouponDetail(CouponDetailEntity.DataBean couponDetailInfo);

        void showMessage3(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadCouponDetail(String couponId);

    }
}
