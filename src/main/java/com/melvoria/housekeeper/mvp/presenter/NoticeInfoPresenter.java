/*
 * Fetches a page of system notices through a PageListApi and hands it to a
 * SysNoticeContract.View2. The single method checks the network and the attached view, then
 * subscribes to queryPage. Replies are decoded with convertData into a CommonClearEntity, checked
 * with isSign, and accepted when resp_code is "0000". Thrown errors are mapped by ErrorHandler and
 * shown with showMessage.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.SysNoticeEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.error.ErrorHandler;

import app.merchant.model.PageListApi;

import contract.SysNoticeContract;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class NoticeInfoPresenter extends BasePresenter<SysNoticeContract.View2> implements SysNoticeContract.Presenter {

    /**
     * Used both to request the page and to decode and verify its reply.
     */
    private PageListApi noticeService = new PageListApi();

    /**
     * Both values are strings, page number first, passed to queryPage in the same order.
     */
    @Override
    public void loadNotices(String pageNum, String pageSize) {

        // With no network the toast is shown and nothing else happens; the view is not touched.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }

        if (view == null) {
            return;
        }

        // No showLoading is issued before this request, and the subscription is kept through
        // addDisposable.
        addDisposable(noticeService.queryPage(pageNum, pageSize)
                .subscribe(
                        (Response<ResponseBody> response) -> {
                            // The reply can arrive after the view was cleared, so it is checked
                            // again here.
                            if (view == null) {
                                return;
                            }

                            // On this path showEmptyView is never called, while the error path
                            // does call it. A failed status or null body produces no view call at
                            // all.
                            if (response.isSuccessful() && response.body() != null) {
                                String responseData = response.body().string();
                                CommonClearEntity<SysNoticeEntity> data =
                                        CommonClearEntity.fromJson(noticeService.convertData(responseData), SysNoticeEntity.class);
                                // The sign is verified before the body is read; a rejected sign
                                // shows a fixed failure text through showError.
                                if (noticeService.isSign(data.getSign())) {
                                    // Only the exact string "0000" in resp_code passes the page
                                    // data to showNotice; any other value shows resp_message.
                                    if ("0000".equals(data.getBody().getResp_code())) {
                                        view.showNotice(data.getBody().getData());
                                    } else {
                                        view.showError(data.getBody().getResp_message());
                                    }
                                } else {
                                    view.showError("验证失败");
                                }
                            }
                        },
                        (Throwable e) -> {

                            if (view == null) {
                                return;
                            }

                            view.showEmptyView();

                            // ErrorHandler supplies the text for thrown errors, which go to
                            // showMessage rather than showError.
                            String message = ErrorHandler.getInstance().getErrorMessage(e);

                            view.showMessage(message);
                        })
        );
    }
}
