/*
 * Downloads an image from HomeApi.queryHome and shows it as a Bitmap on the PhotoUploadContract
 * view. uploadPhoto checks the network and view and subscribes to the request. On a successful
 * HTTP status it hands the whole Response to patchBitmap, which decodes the body stream.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.io.InputStream;

import app.error.ErrorHandler;

import app.merchant.model.HomeApi;

import contract.PhotoUploadContract;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class VerifyCodePresenter extends BasePresenter<PhotoUploadContract.View2> implements PhotoUploadContract.Presenter {
    private HomeApi model = new HomeApi();
    @Override
    public void uploadPhoto() {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())){
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (view == null){
            return;
        }
        addDisposable(model.queryHome()
                .subscribe(r->{
                    // Unsuccessful replies are dropped with no view call; only the error path
                    // reports a message. The view check for replies happens inside patchBitmap.
                    if (r.isSuccessful()){
                        patchBitmap(r);
                    }
                },e->{
                    if (view == null){
                        return;
                    }
                    String errorMessage = ErrorHandler.getInstance().getErrorMessage(e);
                    view.showMessage(errorMessage);
                }));
    }

    /**
     * Returns without doing anything when the body is null or no view is attached.
     * BitmapFactory.decodeStream returns null for data it cannot decode, and that null is passed
     * to showPhoto unchanged.
     */
    private void patchBitmap(Response<ResponseBody> r) {
        if (r.body() == null){
            return;
        }
        if (view == null){
            return;
        }
        InputStream inputStream = r.body().byteStream();
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        view.showPhoto(bitmap);
    }
}
