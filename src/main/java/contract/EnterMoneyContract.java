/*
 * Declares a money-entry pair. Presenter submits amount, date, remark, payment code and shop id as
 * strings, and View2 gets an error or an EnterMoneyEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.EnterMoneyEntity;

public interface EnterMoneyContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showResult(EnterMoneyEntity.DataBean resultUrl);
    }

    interface Presenter extends BasePresenter2<View2> {
        void enterMoney(String amount,String dateTo,String remark,String paymentCode,String shopId);

    }

}
