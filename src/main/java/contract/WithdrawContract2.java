/*
 * Declares a withdrawal View2 and a Presenter typed on it. The view has one show method for each
 * entity type it accepts: WithdrawLimitEntity, WithDrawExplainEntity, AccountEntity,
 * WithdrewFreeTimesEntity and ApplyLimitStatusEntity data beans. Text feedback comes through four
 * separate string methods (showMessage9, showError, showWarning and showInfo), plus a no-argument
 * hideLoading4.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.AccountEntity;
import com.melvoria.housekeeper.mvp.model.entities.ApplyLimitStatusEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrawLimitEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFreeTimesEntity;

public interface WithdrawContract2 {

    interface View2 extends BaseView {

        void showMessage9(String msg);

        void hideLoading4();

        void showWithdrawLimit(WithdrawLimitEntity.DataBean withdrawlimitinfo);

        void showWithdrawExplain(WithDrawExplainEntity.DataBean withdrawExplainInfo);

        void showAccount(AccountEntity.DataBean account);

        void showFreeTimes(WithdrewFreeTimesEntity.DataBean freetimesInfo);

        void showError(String msg);

        void showWarning(String msg);

        void showInfo(String msg);

        void showApplyLimitStatus(ApplyLimitStatusEntity.DataBean statusInfo);
    }

    interface Presenter extends BasePresenter2<View2> {

        /**
         * Takes no arguments, like every load here except loadWithdrawLimit.
         */
        void loadWithdrawData();

        /**
         * The only load in this Presenter that takes an argument, a serviceurl string.
         */
        void loadWithdrawLimit(String serviceurl);

        void loadWithdrawExplain();

        void loadAccount();

        void loadFreeTimes();

        void loadApplyLimitStatus();

    }

}
