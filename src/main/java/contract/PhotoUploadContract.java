/*
 * Declares a View2 that takes a message or an android Bitmap to show, and a Presenter typed on it
 * whose upload request takes no arguments.
 */
package contract;

import android.graphics.Bitmap;

import com.melvoria.housekeeper.base.BasePresenter2;
import com.melvoria.housekeeper.base.BaseView;

public interface PhotoUploadContract {

    interface View2 extends BaseView {

        void showMessage18(String msg);

        void showPhoto(Bitmap bitmap);
    }

    interface Presenter extends BasePresenter2<View2> {

        void uploadPhoto();

    }
}
