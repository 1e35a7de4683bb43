/*
 * Merchant information hub: it links to detail screens, shows electronic-signature status, lists
 * business images, and uploads a picked photo. initView attaches both presenters, reads the
 * merchant number and login info from PreferenceStore, starts the uploader on a background thread,
 * and requests the signature. onResume calls businessPresenter.uploadImage with the stored
 * merchant number each time the screen returns. A picked photo goes through uploader.uploadImage
 * under a random name; the upload callbacks switch to the UI thread before saving through
 * saveBusinessInfo or reporting failure. Tapping the agreement row either submits, opens the
 * signing page for result 1001, or shows a toast, and that result reloads the signature.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.utils.aloss.OssImageUploader;
import cn.taldalix.utils.aloss.UploadCallback;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.SignatureEntity;
import com.melvoria.housekeeper.mvp.presenter.BusinessInfoPresenter;
import com.melvoria.housekeeper.mvp.presenter.SignatureInfoPresenter;
import com.melvoria.housekeeper.ui.activity.home.PdfReaderActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.adapter.BusinessInfoImageAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import app.common.AppConfig;

import contract.BusinessInfoContract;
import contract.SignatureContract;

public class BusinessInfoActivity extends com.melvoria.housekeeper.base.BaseTakePhotoActivity implements UploadCallback, BusinessInfoContract.View2, SignatureContract.View2 {
    RecyclerView recyclerView;
    TextView rateText;
    TextView agreementText;
    private View baseInfoView;
    private View companyInfoView;
    private View closeInfoView;
    BusinessInfoImageAdapter imageAdapter;
    private BusinessInfoPresenter businessPresenter = new BusinessInfoPresenter();
    private SignatureInfoPresenter signaturePresenter = new SignatureInfoPresenter();
    LinearLayout rateLayout;
    LinearLayout agreementLayout;
    /**
     * Null until showSignature runs; the agreement click handler checks for null before reading
     * it.
     */
    private com.melvoria.housekeeper.mvp.model.entities.SignatureEntity.DataBean signature;
    private View agreementClickView;
    private View rateClickView;
    /**
     * May be null when nothing is stored; showUploadError and onUploadSuccess read the merchant
     * number from it, so they expect login info to be present.
     */
    private LoginEntity.DataBean loginInfo;

    private OssImageUploader uploader;
    /**
     * Holds the stored merchant number (default "") and is passed to businessPresenter.uploadImage
     * on every resume.
     */
    private String contractUuid;
    private String uploadedUrl;

    @Override
    protected void initListener() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_info;
    }

    @Override
    public void showSubmitError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showUploadError(String url) {
        HashMap<String, Object> params = new HashMap<>();
        // Builds the contract address from the environment base URL, the signature's contract
        // number, the merchant number and the given value as uuid, for example base +
        // "mer/electronicSign/getSignContract.do?contractNo=C1&merchant_no=M1&uuid=U1". It needs
        // both signature and loginInfo to be set.
        params.put("url", AppConfig.appEnvUrl + "mer/electronicSign/getSignContract.do?contractNo=" + signature.getContractNo()
                + "&merchant_no=" + loginInfo.getMerchantNo() + "&uuid=" + url);
        params.put("name", "签约协议");
        params.put("type", 1);
        ActivityLauncher.startActivityWithExtras(BusinessInfoActivity.this, PdfReaderActivity.class, params);
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        rateText = (TextView) findViewById(R.id.tv_rate_info);
        agreementText = (TextView) findViewById(R.id.tv_agreement_info);
        rateLayout = (LinearLayout) findViewById(R.id.ll_rate_info);
        agreementLayout = (LinearLayout) findViewById(R.id.ll_agreement_info);

        baseInfoView = (View)findViewById(R.id.tv_base_info);
        companyInfoView = (View)findViewById(R.id.tv_company_info);
        closeInfoView = (View)findViewById(R.id.tv_close_info);
        rateClickView = (View)findViewById(R.id.ll_rate_info);
        agreementClickView = (View)findViewById(R.id.ll_agreement_info);

        baseInfoView.setOnClickListener(this::onViewClick);
        companyInfoView.setOnClickListener(this::onViewClick);
        closeInfoView.setOnClickListener(this::onViewClick);
        rateClickView.setOnClickListener(this::onViewClick);
        agreementClickView.setOnClickListener(this::onViewClick);
    }

    @Override
    protected void initView() {
        businessPresenter.attachView(this);
        signaturePresenter.attachView(this);
        contractUuid = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");
        loginInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        uploader = new OssImageUploader();
        // set up the upload client off the main thread
        new Thread(() -> {
            // The activity serves both as the context and as the UploadCallback that receives the
            // results.
            uploader.init(this, this);
        }).start();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new BusinessInfoImageAdapter(new ArrayList<>(0));
        imageAdapter.bindToRecyclerView(recyclerView);
        signaturePresenter.loadSignature();


    }

    @Override
    public void showBusinessInfo(List<com.melvoria.housekeeper.mvp.model.entities.BusinessInfoEntity.DataBean> data) {
        imageAdapter.setNewData(data);
    }

    @Override
    public void showRate(com.melvoria.housekeeper.mvp.model.entities.RateEntity.DataBean data) {


    }

    @Override
    public void showSignature(SignatureEntity.DataBean data) {
        signature = data;
        String esignStatus = data.getEsignStatus();
        // A string switch throws on a null value, so the status must be non-null here.
        switch (esignStatus) {
            case "0":
                rateLayout.setVisibility(View.VISIBLE);
                agreementText.setText("未签约");
                agreementText.setTextColor(Color.RED);
                break;
            case "1":
                rateLayout.setVisibility(View.VISIBLE);
                agreementText.setText("已签约");
                break;
            case "2":
                rateLayout.setVisibility(View.VISIBLE);
                agreementText.setText("签约中");
                break;
            // Status "3" and any unknown value only show the rate row and leave the agreement text
            // as it was.
            case "3":
            default:
                rateLayout.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void showSaveError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showSaved() {

    }

    @Override
    public void onUploadSuccess(String url) {
        // Touches presenter state only on the UI thread, whichever thread delivered the callback.
        runOnUiThread(() -> {
            uploadedUrl = url;
            // Saves using the merchant number and the uploaded URL, passing an empty third
            // argument.
            businessPresenter.saveBusinessInfo(loginInfo.getMerchantNo(), url, "");

        });
    }


    @Override
    public void onUploadFailure() {
        runOnUiThread(() -> {
            showEmptyView();
            ToastHelper.showShort("上传图片失败");
        });
    }

    @Override
    protected void onPhotoPicked(String imagePath) {
        showLoading();
        // A fresh random UUID plus ".png" gives each upload a distinct object name, so uploads
        // never overwrite one another.
        uploader.uploadImage(UUID.randomUUID() + ".png", imagePath);
    }

    void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_base_info:
                ActivityLauncher.startActivity(BusinessInfoActivity.this, com.melvoria.housekeeper.ui.activity.mine.info.BaseInfoActivity.class);
                break;
            case R.id.tv_company_info:
                ActivityLauncher.startActivity(BusinessInfoActivity.this, com.melvoria.housekeeper.ui.activity.mine.info.CompanyInfoActivity.class);

                break;
            case R.id.tv_close_info:
                ActivityLauncher.startActivity(BusinessInfoActivity.this, com.melvoria.housekeeper.ui.activity.mine.info.SettleActivity.class);
                break;
            case R.id.ll_rate_info:
                ActivityLauncher.startActivity(BusinessInfoActivity.this, RateActivity.class);
                break;
            case R.id.ll_agreement_info:
                // Three outcomes: a signed status "1" with a contract number submits; status "0"
                // opens the signing page for result 1001; anything else, including a signature not
                // yet loaded, shows a toast saying the agreement is under review.
                if (signature != null && TextUtils.equals("1", signature.getEsignStatus()) && !TextUtils.isEmpty(signature.getContractNo())) {
                    businessPresenter.submit();
                } else {
                    if (signature != null && TextUtils.equals("0", signature.getEsignStatus())){
                        intent = new Intent(BusinessInfoActivity.this, WebActivity.class);
                        intent.putExtra("url", signature.getEsignUrl());
                        intent.putExtra("name", "签约协议");
                        startActivityForResult(intent, 1001);
                    } else {
                        ToastHelper.showShort("协议正在审核，请耐心等待");
                    }
                }
                break;
        }
    }

    /**
     * Overloads startActivity to open CharterActivity, passing the uuid as "remark" together with
     * the upload type.
     */
    private void startActivity(String uuid, String uploadType) {
        Intent intent = new Intent(BusinessInfoActivity.this, com.melvoria.housekeeper.ui.activity.mine.CharterActivity.class);
        intent.putExtra("remark", uuid);
        intent.putExtra("uploadType", uploadType);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1001 matches the signing page; the status is reloaded whatever resultCode the page
        // returned, and super is skipped for this code.
        if (requestCode == 1001) {
            signaturePresenter.loadSignature();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume right after initView, not just when returning from another
        // screen.
        businessPresenter.uploadImage(contractUuid);
    }
}
