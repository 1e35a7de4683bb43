/*
 * Declares a transaction View2 and a Presenter typed on it. The view has separate error methods
 * for totals and lists and a general showError. showCategories takes the whole CategoryEntity,
 * while the total and list methods take only their entities' DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransListEntity;
import com.melvoria.housekeeper.mvp.model.entities.TransTotalEntity;

public interface TransactionContract {

    interface View2 extends BaseView {

        void showTransactionTotalError(String msg);

        void showCategories(CategoryEntity categoryinfo);

        void showTransactionTotal(TransTotalEntity.DataBean transtotalinfo);

        void showTransactionList(TransListEntity.DataBean translistinfo);

        void showTransactionListError(String msg);

        void showError(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadCategories();

        /**
         * Takes the same eight string parameters, in the same order, as loadTransactionTotal, so
         * both can be given one set of filter values.
         */
        void loadTransactionList(String unionshopno, String oaaccountid, String transtime, String retmsg, String sign_data, String payway, String showpayway, String et);

        void loadTransactionTotal(String unionshopno, String oaaccountid, String transtime, String retmsg, String sign_data, String payway, String showpayway, String et);
    }
}
