/*
 * Shows the account's support contact numbers, the partner phone row, the version entry and the
 * agreement links, and lets the user dial a number or open an agreement page. initView reads the
 * stored login record and uses its user type to choose between a fixed one-entry contact list and
 * asking mobilePresenter for the merchant detail and contact list. A user type of "1" also loads
 * the e-sign status. The presenter callbacks showDetail, showContacts and showSignature fill the
 * views. showDetail writes the partner phone into loginData, which dialPartner reads. The signing
 * page is started with request code 1001, and onActivityResult reloads the signature status when
 * it closes.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerDetailEntity;
import com.melvoria.housekeeper.mvp.model.entities.RateEntity;
import com.melvoria.housekeeper.mvp.model.entities.SignatureEntity;
import com.melvoria.housekeeper.mvp.presenter.MobilePresenter;
import com.melvoria.housekeeper.mvp.presenter.SignatureInfoPresenter;
import com.melvoria.housekeeper.ui.activity.home.PdfReaderActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.adapter.ContactsAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.AppConfig;
import app.common.LoginSession;

import contract.MerchantDetailContract;
import contract.SignatureContract;

/**
 * 联系方式
 */

public class ContactsActivity extends BaseActivity implements MerchantDetailContract.View2, SignatureContract.View2 {

    RecyclerView contactsList;
    private ContactsAdapter contactsAdapter;

    private View partnerPhoneView;

    private RxPermissions permissions;
    TextView versionText;
    private View versionView;
    private View registerAgreementView;
    private View privacyAgreementView;
    private View deviceAgreementView;
    private View merchantView;

    /**
     * Read from PreferenceStore in initView and used without a null check afterwards; showDetail
     * changes its partner phone in memory, and that change is not written back to the store here.
     */
    private LoginEntity.DataBean loginData;
    TextView partnerPhoneText;

    TextView merchantText;
    private MobilePresenter mobilePresenter = new MobilePresenter();
    private SignatureInfoPresenter signaturePresenter = new SignatureInfoPresenter();
    TextView versionCodeText;

    LinearLayout agreementLayout;
    LinearLayout signAgreementLayout;

    LinearLayout partnerPhoneLayout;
    /**
     * Stays null until showSignature runs, so a tap on the sign row before then reaches the "under
     * review" toast branch in click.
     */
    private SignatureEntity.DataBean signatureData;
    private View signAgreementView;
    TextView agreementInfoText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initListener() {

        // Each row dials that row's service number, but only after the confirmation dialog in
        // callPhone.
        contactsAdapter.setItemClickListener((itemData, position) -> {
            callPhone(itemData.getServiceMobile(), "客服");
        });
    }

    @Override
    protected void initView() {
        mobilePresenter.attachView(this);
        signaturePresenter.attachView(this);

        permissions = new RxPermissions(this);
        // Every branch below reads this record, so a stored login record must exist when the
        // screen opens.
        loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        versionText.setText("v" + AppInfoUtils.getVersionName(this));
        contactsAdapter = new ContactsAdapter(this);
        contactsList.setNestedScrollingEnabled(false);
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsList.setAdapter(contactsAdapter);

        //userType 为 5 时不显示协议信息
        if (TextUtils.equals(loginData.getUserType(), "5")) {
            agreementLayout.setVisibility(View.GONE);
        } else {
            agreementLayout.setVisibility(View.VISIBLE);
        }

        // The merchant agreement link is shown only for merchant form "01"; any other value,
        // including null, hides it.
        if (TextUtils.equals(loginData.getMerchantForm(), "01")) {
            merchantText.setVisibility(View.VISIBLE);
        } else {
            merchantText.setVisibility(View.GONE);
        }

        // Only user type "1" asks for the e-sign status; for other types the sign row keeps
        // whatever visibility the layout gives it.
        if (TextUtils.equals(loginData.getUserType(), "1")) {
            signaturePresenter.loadSignature();
        }

        if (TextUtils.equals(loginData.getUserType(), "4")) {
            partnerPhoneLayout.setVisibility(View.GONE);
            // User type "4" gets a single hard-coded contact entry and makes no network request,
            // and the partner row is hidden.
            ArrayList<ContactsEntity.DataBean> list = new ArrayList<>();
            list.add(new ContactsEntity.DataBean("400-000-0000"));
            contactsAdapter.setData(list);
        } else {
            partnerPhoneLayout.setVisibility(View.VISIBLE);
            // Both results come back asynchronously: the detail arrives in showDetail and the list
            // arrives in showContacts.
            mobilePresenter.loadDetail("");
            mobilePresenter.loadContacts(loginData.getMerchantNo());
        }

    }

    @Override
    public void bindUI(View view) {

        versionCodeText = findViewById(R.id.tv_version_code);
        agreementLayout = findViewById(R.id.ll_agreement);
        contactsList = findViewById(R.id.rcv_contacts);
        versionText = findViewById(R.id.tv_vertion);
        partnerPhoneText = findViewById(R.id.tv_yewu_phone);
        merchantText = findViewById(R.id.tv_merchant);
        signAgreementLayout = findViewById(R.id.ll_agreement_sign);
        agreementInfoText = findViewById(R.id.tv_agreement_info);
        partnerPhoneLayout = findViewById(R.id.rl_yewu_phone);
        partnerPhoneView = findViewById(R.id.rl_yewu_phone);
        versionView = findViewById(R.id.ll_version);
        registerAgreementView = findViewById(R.id.tv_register_agreement);
        privacyAgreementView = findViewById(R.id.tv_privacy_agreement);
        deviceAgreementView = findViewById(R.id.tv_device_agreement);
        merchantView = findViewById(R.id.tv_merchant);
        signAgreementView = findViewById(R.id.ll_agreement_sign);

        // The views used by initView are looked up here, so this lookup has to run before initView
        // does.
        partnerPhoneView.setOnClickListener(v -> dialPartner());
        versionView.setOnClickListener(v -> {
            openVersionInfo();
        });

        registerAgreementView.setOnClickListener(this::click);
        privacyAgreementView.setOnClickListener(this::click);
        deviceAgreementView.setOnClickListener(this::click);
        merchantView.setOnClickListener(this::click);
        signAgreementView.setOnClickListener(this::click);
    }

    /**
     * Maps the tapped view to a page address and title, then opens WebActivity through the shared
     * code at the bottom. The sign row returns early, so it never reaches that shared launch. Any
     * other id breaks with both strings empty and still opens the page.
     */
    void click(View view) {

        String webUrl = "";
        String webName = "";

        int viewId = view.getId();

        switch (viewId) {
            //邮易付商家服务注册协议
            case R.id.tv_register_agreement:
                webUrl = "http://docs.example/docs/registration-service.html";
                webName = "《邮易付管家注册及服务协议》";
                break;
            //邮易付商家服务隐私协议
            case R.id.tv_privacy_agreement:
                webUrl = "http://docs.example/docs/privacy-policy.html";
                webName = "《邮易付管家服务隐私条款》";
                break;
            //设备冻结服务协议
            case R.id.tv_device_agreement:
                webUrl = "http://docs.example/docs/frozen-service-agreement.htm";
                webName = "《关于达标送机器活动的特别协议》";
                break;
            //关于达标送机器活动的特别协议
            case R.id.tv_merchant:
                webUrl = "http://docs.example/docs/special-agreement.html";
                webName = "《关于达标送机器活动的特别协议》";
                break;
            // The sign row has three outcomes. Status "1" with a contract number asks loadRate for
            // the contract. Status "0" opens the signing page. Anything else shows a toast; for
            // example, status "1" with an empty contract number, or status "2", both get the
            // "under review" message.
            case R.id.ll_agreement_sign:
                //已签约且有合同编号时查看合同
                if (signatureData != null && TextUtils.equals("1", signatureData.getEsignStatus()) && !TextUtils.isEmpty(signatureData.getContractNo())) {
                    signaturePresenter.loadRate();

                } else if (signatureData != null && TextUtils.equals("0", signatureData.getEsignStatus())) {
                    webUrl = signatureData.getEsignUrl();
                    webName = "签约协议";

                    Intent intent = new Intent(ContactsActivity.this, WebActivity.class);
                    intent.putExtra("url", webUrl);
                    intent.putExtra("name", webName);
                    // The request code 1001 must match the check in onActivityResult so the status
                    // is refreshed after signing.
                    startActivityForResult(intent, 1001);
                } else {
                    ToastHelper.showShort("协议正在审核，请耐心等待");
                }


                return;
            default:
                break;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("url", webUrl);
        map.put("name", webName);
        ActivityLauncher.startActivityWithExtras(this, WebActivity.class, map);
    }

    @SuppressLint("CheckResult")
    void dialPartner() {
        // This is the partner phone from the login record, replaced by showDetail once the detail
        // loads. If it is empty, the user sees advice to contact support and no dialog to dial.
        if (TextUtils.isEmpty(loginData.getPartnerPhone())) {
            MessageDialog.show(ContactsActivity.this, "温馨提示", "请您联系客服并告知事情，业务员知道后会第一时间联系解决！");
            return;
        }
        callPhone(loginData.getPartnerPhone(), "业务员");

    }

    void openVersionInfo() {
        ActivityLauncher.startActivity(this, VersionInfoActivity.class);
    }

    @Override
    public void showSignature(SignatureEntity.DataBean data) {
        // The entity is stored before the switch because click later branches on its status,
        // contract number and signing URL.
        this.signatureData = data;
        String status = data.getEsignStatus();
        //签约状态：0-未签约 1-已签约 2-签约中
        switch (status) {
            case "1":
                signAgreementLayout.setVisibility(View.VISIBLE);
                agreementInfoText.setText("已签约");
                break;
            case "2":
                signAgreementLayout.setVisibility(View.VISIBLE);
                agreementInfoText.setText("签约中");
                break;
            case "0":
                signAgreementLayout.setVisibility(View.VISIBLE);
                agreementInfoText.setText("未签约");
                agreementInfoText.setTextColor(Color.RED);
                break;
            case "3":
            default:
                signAgreementLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showRate(RateEntity.DataBean data) {

    }

    @Override
    public void showDetail(MerDetailEntity.DataBean data) {
        // Copies the fresh partner phone into loginData so dialPartner uses it; the row itself
        // shows the partner's name, not the number.
        loginData.setPartnerPhone(data.getPartnerPhone());
        partnerPhoneText.setText(data.getPartnerName());
    }

    @Override
    public void showContacts(ArrayList<ContactsEntity.DataBean> data) {
        // A null or empty list is ignored, so the adapter keeps what it already holds.
        if (data != null && data.size() > 0) {
            contactsAdapter.setData(data);
        }
    }

    @Override
    public void showError(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showUploadError(String data) {
        HashMap<String, Object> map = new HashMap<>();
        // The contract address is built from the app base URL, the contract number in
        // signatureData, the merchant number from LoginSession and the string passed in as the
        // uuid, so signatureData must already be set.
        map.put("url", AppConfig.appEnvUrl + "mer/electronicSign/getSignContract.do?contractNo=" + signatureData.getContractNo() + "&merchant_no=" +
                LoginSession.getLoginData().getMerchantNo() + "&uuid=" + data);
        map.put("name", "签约协议");
        map.put("type", 1);
        ActivityLauncher.startActivityWithExtras(this, PdfReaderActivity.class, map);
    }

    /**
     * An empty number gets a prompt to call the support line. Otherwise the user confirms, and
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public void callPhone(String phone, String identity) {

        if (TextUtils.isEmpty(phone)) {
            MessageDialog.show(ContactsActivity.this, "提示", "号码为空，请联系客服热线");
        } else {
            LogUtils.d("号码： " + phone);
            MessageDialog.show(ContactsActivity.this, "提示", "是否拨打" + identity + "电话", "拨打", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                    return false;
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the signing page's code 1001 is handled here, by reloading the e-sign status; every
        // other code goes to the superclass.
        if (requestCode == 1001) {
            signaturePresenter.loadSignature();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
