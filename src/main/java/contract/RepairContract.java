/*
 * Declares a repair View2 and a Presenter typed on it. The view takes a repair list as an
 * ArrayList of RepairEntity.DataBean, while showRepairTypes and showSubmitSuccess take no
 * arguments.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.RepairEntity;

import java.util.ArrayList;

public interface RepairContract {

    interface View2 extends BaseView {

        void showRepairTypes();

        void showSubmitSuccess();

        void showRepairList(ArrayList<RepairEntity.DataBean> list);

        void showRepairMessage(String msg);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadRepairList(String shopId);

        /**
         * Takes shopId first, the same as loadRepairList, followed by remark, iccid and photos,
         * all as strings.
         */
        void submitRepair(String shopId, String remark, String iccid, String photos);

        void loadRepairTypes();
    }


}
