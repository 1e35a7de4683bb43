/*
 * Declares a View2 that receives one CouponInfoEntity.DataBean or a message string, and a
 * Presenter typed on it whose load and use requests each take a coupon id.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CouponInfoEntity;

public interface CouponInfoContract {

    interface View2 extends BaseView {
        void showCouponInfo(CouponInfoEntity.DataBean couponInfo);

        void showMessage6(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadCouponInfo(String couponId);

        void useCoupon(String couponId);

    }
}
