/*
 * Declares a sale record View2 that has a data method, an error message method and a separate
 * no-argument showEmpty, and a Presenter typed on it with load and search requests.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.SaleRecordEntity;

public interface SaleRecordContract {

    interface View2 extends BaseView {

        void showSaleRecordError(String msg);

        void showSaleRecord(SaleRecordEntity.DataBean saleRecord);

        void showEmpty();
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadSaleRecords(String snno, String shopId);

        /**
         * shopId is the first argument here but the second in loadSaleRecords, so callers must not
         * copy the argument order from one to the other.
         */
        void searchSaleRecords(String shopId, String timeSign, String keyword);
    }
}
