/*
 * Declares a coupon log View2 and a Presenter typed on it. Lists go to the view through two
 * methods, one for a first list and one for further items, both with
 * CouponLogEntity.DataBean.DataListBean elements.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CouponLogEntity;

import java.util.List;

public interface CouponLogContract {
    interface View2 extends BaseView {

        void showCouponLog(List<CouponLogEntity.DataBean.DataListBean> dataList);

        void showCouponLogMore(List<CouponLogEntity.DataBean.DataListBean> dataList);

        void showMessage5(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void searchCouponLog(String oaaccountid, String transtime);

        /**
         * Neither this call nor loadCouponLog takes a page or filter argument; only
         * searchCouponLog takes inputs.
         */
        void loadCouponLogMore();

        void loadCouponLog();
    }
}
