/*
 * Declares a View2 that receives one SysInfoEntity.DataBean or a failure message, and a Presenter
 * typed on it with a load taking url, token and signature, and a check taking account and
 * reaccount.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;

public interface SysInfoContract {

    interface View2 extends BaseView {
        void showSysInfoFailure(String msg);

        void showSysInfo(SysInfoEntity.DataBean sysinfoInfo);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadSysInfo(String url, String token, String signature);

        void checkSysInfo(String account, String reaccount);

    }
}
