/*
 * Declares a voice list View2 that takes a ShopVoiceListEntity.DataBean or a page number, and a
 * Presenter typed on it with a no-argument load and a search.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.ShopVoiceListEntity;

public interface VoiceListContract {

    interface View2 extends BaseView {

        void showVoiceListPage(int page);

        void showVoice(ShopVoiceListEntity.DataBean voiceInfo);
    }

    interface Presenter extends BasePresenter2<View2> {

        void loadVoiceList();

        /**
         * page is an int here, the same type that showVoiceListPage accepts, while the other
         * arguments are strings.
         */
        void searchVoiceList(String snNo, String sign_data, int page, String ltaddr2);

    }
}
