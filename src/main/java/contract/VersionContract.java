/*
 * Declares a version View2 and a Presenter typed on it. The view takes VersionInfoEntity and
 * AgreementVersionEntity data beans as well as plain strings for a message, a version title, an
 * agreement title and agreement content.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.AgreementVersionEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;

public interface VersionContract {

    interface View2 extends BaseView {

        void showMessage2(String msg);

        void showVersionInfo(VersionInfoEntity.DataBean versioninfo);

        void showAgreement(AgreementVersionEntity.DataBean agreementversioninfo);

        void showVersionTitle(String msg);

        void showAgreementTitle(String msg);

        void showAgreementContent(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadAgreement(String method);

        /**
         * Takes loadtype and verinfo as strings, while submitVersionCheck takes os, png and
         * downloadurl.
         */
        void loadVersionInfo(String loadtype, String verinfo);

        void submitVersionCheck(String os, String png, String downloadurl);

    }
}
