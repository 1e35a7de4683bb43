/*
 * Declares a coupon View2 that accepts a success signal or a message string, and a Presenter typed
 * on it with submit and check requests.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface CouponActionContract {

    interface View2 extends BaseView {
        void showCouponSuccess();

        void showMessage4(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {
        void submitCoupon(String unionshopno, String realiname);

        void checkCoupon(String account, String reaccount);

    }

}
