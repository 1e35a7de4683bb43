/*
 * Declares a View2 with a message method and a no-argument hideLoading9, and a Presenter typed on
 * it whose update request takes four strings.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface ProfileContract {

    interface View2 extends BaseView {

        void hideLoading9();

        void showMessage28(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void updateProfile(String headPhoto, String errorDescribe, String purchaseNum, String photoNum);

    }
}
