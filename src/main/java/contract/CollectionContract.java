/*
 * Declares the pair behind a collection dashboard. Presenter loads chart and pie-chart data and a
 * shop's collection, and adds, updates or deletes a collection from rate and single-amount
 * strings. View2 renders MPAndroidChart entries, banners and collection data, with separate error
 * callbacks for the chart, the pie and other requests.
 */
package contract;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.bean.CollectAnalyzeBean;
import com.melvoria.housekeeper.mvp.model.entities.CollectionEntity;
import com.melvoria.housekeeper.mvp.model.entities.LunBoEntity;

import java.util.ArrayList;
import java.util.List;

public interface CollectionContract {
    interface View2 extends BaseView {
        void showChartError(String error);

        void showPieError(String error);

        void showError6(String error);

        /**
         * Receives the total together with colors, the slice colours that go with pieEntries.
         */
        void showPieChart(Integer sum, ArrayList<PieEntry> pieEntries, ArrayList<Integer> colors);

        void showCollection(CollectionEntity.DataBean dataBean);

        void showLineChart(ArrayList<Entry> lineEntries, Integer sum);

        void showBarChart(CollectAnalyzeBean collectAnalyse, List<BarEntry> entries);

        void showBanners(ArrayList<LunBoEntity.DataBean> data);

        void showCollectionDetail(CollectionEntity.DataBean data);

        /**
         * The only View2 method here that returns a value, so a presenter can ask the view for a
         * count by integer index.
         */
        Integer getCount(int i);

        /**
         * Unlike the typed error callbacks, this one takes an int flag beside the message; the
         * flag's meaning is left to implementers.
         */
        void showMessage(int flag,String msg);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadChart();

        void loadPieChart();

        void loadCollection(String shopId);

        void addCollection(String name,String rate,String single);

        void deleteCollection();

        void updateCollection(String rate,String single);
    }

}
