/*
 * Declares a withdrawal pair. Presenter loads the withdrawal explanation for an amount, the
 * account, the balance and the records, checks a pay password, and withdraws to an account id.
 * View2 has a callback for each outcome, including separate errors for the account, the password
 * and the withdrawal itself.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.AccountEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;

public interface WithdrawContract {
    interface View2 extends BaseView {
        void showError(String error);

        void showWithdrawExplain(WithDrawExplainEntity.DataBean dataBean);

        void showWithdrawSuccess();

        void showAccountError(String msg);

        void showAccount(AccountEntity.DataBean dataBean);

        /**
         * showCount takes a frozen-day count and showState takes a boolean named isKefu; neither
         * is tied here to a particular presenter call.
         */
        void showCount(int frozenDays);

        void showState(boolean isKefu);

        void showPasswordError(String myMsg);

        void showPasswordSuccess();

        void showWithdrawError(String msg);
        void showEmpty();
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadWithdrawExplain(String money);

        void withdraw(String money,String payPassword,String accountId);

        void loadAccount();

        void checkPassword(String payPassword);

        void loadBalance();

        void loadRecords();
    }

}
