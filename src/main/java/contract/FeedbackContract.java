package contract;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;
import com.melvoria.housekeeper.mvp.model.entities.FeedBackEntity;

import java.util.ArrayList;

/**
 * Feedback contract; loading and submitting report through showError, a submit that the server
 * accepts through showSubmitSuccess.
 */
public interface FeedbackContract {
    interface View2 extends BaseView {
        void showError(String error);
        void showSubmitSuccess(String message);
        void showFeedbacks(ArrayList<FeedBackEntity.DataBean> data);
    }

    interface Presenter extends BasePresenter2<View2> {
        void loadFeedbacks();
        /**
         * The picture is passed as a string.
         */
        void submitFeedback(String content,String phone,String pic);

    }

}
