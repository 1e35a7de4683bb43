/*
 * Declares a View2 that accepts a status-updated signal or a message string, and a Presenter typed
 * on it that takes id, status and describe strings.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface CouponStatusContract {

    interface View2 extends BaseView {
        void showStatusUpdated();

        void showMessage8(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {
        void updateCouponStatus(String couponId, String status, String describe);

    }

}
