/*
 * Declares a paging pair. Presenter queries a page from an integer list, a page number, date
 * strings and a page size, or switches page and size. View2 shows loading, an error or an empty
 * state.
 */
package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

import java.util.List;

public interface PageContract {
    interface View2 extends BaseView {
        void showLoading2();

        void showError(String error);

        void showEmpty();
    }

    interface Presenter extends BasePresenter2<View2> {
        void queryPage(List<Integer> list, int currentPage, String queryDate, String time, String dateTo, int pageSize);

        void changePage(int page, int pageSize);
    }

}
