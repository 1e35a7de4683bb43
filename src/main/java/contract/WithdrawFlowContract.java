/*
 * Declares a withdrawal flow View2 and a Presenter typed on it. The view takes
 * WithdrewFreeTimesEntity, WithdrewFeeEntity, SettleCardEntity and WithDrawExplainEntity data
 * beans. It also has three separate methods that each take a status string, an enable flag with a
 * checkstatus, and an int tab index. The Presenter has checks, a seven-string submit, and loads
 * keyed by signMode or accountwithdraw.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.SettleCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFeeEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFreeTimesEntity;

public interface WithdrawFlowContract {

    interface View2 extends BaseView {

        void showMessage13(String msg);

        void hideLoading5();

        void showError(String msg);

        void showFreeTimes(WithdrewFreeTimesEntity.DataBean dataBean);

        void showFeeMessage(String msg);

        void showWithdrawFee(WithdrewFeeEntity.DataBean feeInfo);

        void showSettleCard(SettleCardEntity.DataBean cardInfo);

        /**
         * Takes a boolean together with a checkstatus string, so one call carries both whether
         * withdrawal is enabled and the status text.
         */
        void setWithdrawEnabled(boolean enabled, String checkstatus);

        void showWithdrawResult(String status);

        void showExplain(WithDrawExplainEntity.DataBean withDrawExplainEntity);

        void showStatus(String status);

        void showWithdrawStatus(String status);

        /**
         * The only View2 method here that takes an int.
         */
        void setTabIndex(int index);

    }

    interface Presenter extends BasePresenter2<View2> {


        void loadCards();

        void loadExplain();

        /**
         * t0 comes first here but last in submitWithdraw, and fromaccount comes second here but
         * fourth there, so argument positions differ between the two calls.
         */
        void checkWithdraw(String t0, String fromaccount);

        void submitWithdraw(String websign, String signMode, String shopStatus, String fromaccount, String replynum, String pic, String t0);

        void loadSettleCard();

        void loadWithdrawFee(String accountwithdraw);

        void loadWithdrawStatus();

        /**
         * Takes the same signMode string that submitWithdraw receives as its second argument.
         */
        void loadFreeTimesInfo(String signMode);

    }

}
