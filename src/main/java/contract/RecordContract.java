/*
 * Declares a record pair. Presenter loads records, saves one record, and loads a record's detail
 * by user id and object id. View2 shows categories, records and detail data, with separate load
 * and save errors.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.bean.RecordBean;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;

public interface RecordContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showCategory(CategoryEntity entity);

        void showRecord(RecordBean bean);

        void showSaveError(String msg);

        void showRecordDetail(RecordDetailEntity.DataBean dataBean);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadRecords();

        /**
         * Takes all ten record fields as strings, including amount, transaction date and pic, in
         * this fixed positional order.
         */
        void saveRecord(String trans,String amount,String remark,String paysCode,String transDate,String shopId,String payerName,String pic,String objId,String account);

        void loadRecordDetail(String userId,String objectId);
    }

}
