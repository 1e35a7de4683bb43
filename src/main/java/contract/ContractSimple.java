/*
 * Pairs a View2 that accepts a success signal or a message string with a Presenter bound to it
 * through its type parameter.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface ContractSimple {

    interface View2 extends BaseView {
        void showSuccess();

        void showMessage21(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void submitRequest(String content,String ltaddr1);
    }
}
