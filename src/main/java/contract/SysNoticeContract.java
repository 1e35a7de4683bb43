/*
 * Declares a system-notice pair: Presenter loads notices by day and object id, and View2 gets an
 * error or one SysNoticeEntity.DataBean.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.SysNoticeEntity;

public interface SysNoticeContract {
    interface View2 extends BaseView {
        void showError(String msg);
        void showNotice(SysNoticeEntity.DataBean dataBean);

    }

    interface Presenter extends BasePresenter2<View2> {
        void loadNotices(String day,String objId);
    }
}
