/*
 * Declares a card-bag pair: Presenter lists, adds and deletes cards, while View2 shows the list,
 * an error message or an add success with no data.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.CardBagEntity;

import java.util.ArrayList;

public interface CardBagContract {

    interface View2 extends  BaseView{
        void showCardBags(ArrayList<CardBagEntity.DataBean> data);
        void showError5(String msg);
        void showAddSuccess();
    }

    interface Presenter extends BasePresenter2<CardBagContract.View2>{
        void loadCardBags();
        /**
         * Takes the holder, card, contact and bank-address fields as nine separate strings. The
         * address is split into province, city, area and full text.
         */
        void addCardBag(String holderName,String number,String bankName,String contact,String contactCard,String bankAddressProvince,String bankAddressCity,String bankAddressArea,String fullAddress);
        void deleteCardBag(int cardId);
    }
}
