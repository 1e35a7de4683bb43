/*
 * Declares a bank-card view and presenter pair. Presenter loads banks, verifies a card number with
 * its card type and adds a card. View2 receives errors, success text, card data, and bank or
 * address lists.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;

import java.util.ArrayList;

public interface BankCardContract {

    interface View2 extends BaseView{

        void showError3(String msg);
        void showSuccess(String msg);
        void showBankCard(BankCardEntity data);
        /**
         * Both list callbacks carry a title string next to the data, the same kind of value that
         * loadBanks accepts.
         */
        void showBanks(ArrayList<BankEntity.DataBean> data,String title);
        void showAddresses(ArrayList<AddressEntity.DataBean> data,String title);

    }

    interface Presenter extends BasePresenter2<View2>{

        void loadBanks(String title);
        void verifyBank(String cardNo,String cardType);
        void addBankCard(String contact,String cardNo,String bank,String phone);
    }


}
