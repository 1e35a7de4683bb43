/*
 * Declares the view callbacks and presenter calls for changing a merchant's settlement account:
 * the presenter checks or updates the account and answers through showFailure or onChangeSuccess.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

/**
 * Pairs the settlement account change view with its presenter.
 */
public interface AccountContract {

    interface AccountContractView extends BaseView {

        void showFailure(String msg);

        void onChangeSuccess();
    }

    interface Presenter extends BasePresenter2<AccountContractView> {

        /**
         * All values are strings, in the order the change form sends them.
         */
        void updateAccountInfo(String payPassword, String merchantNo, String type, String accountName,
                               String providenceCode, String cityCode, String bankName, String branchBankNo,
                               String branchBankName, String accountNo, String certNo, String phoneNo);

        /**
         * Takes some of the same values as updateAccountInfo in a different order, plus
         * settleModel, so callers must follow this parameter list, not the update one.
         */
        void checkAccount(String payPassword, String merchantNo, String bankName, String accountName,
                          String accountNo, String certNo, String phoneNo, String providenceCode,
                          String cityCode, String settleModel);
    }
}
