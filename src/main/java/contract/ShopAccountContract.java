/*
 * Declares a shop account View2 and a Presenter typed on it. Account list and detail reach the
 * view as plain strings, alongside showEmpty, error and message methods and a no-argument
 * hideLoading7.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface ShopAccountContract {

    interface View2 extends BaseView {

        void showAccountList(String msg);

        void showEmpty();

        void showAccountDetail(String msg);

        void showError(String msg);

        void hideLoading7();

        void showMessage17(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        /**
         * pageSize comes before pageNum, and both are strings.
         */
        void loadAccountList(String pageSize, String pageNum);

        void loadAccountDetail(String shopId, String shopShowNo);

        void submitAccount(String rate, String appId, String appSecret);
    }
}
