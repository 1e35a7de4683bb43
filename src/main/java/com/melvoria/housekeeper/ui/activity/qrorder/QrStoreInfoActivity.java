/*
 * Lets the user edit a store's contact number, business address and photo, working on a
 * QrStoreAddBean passed in under "BUNDLE_KEY1". initData fills the form from that bean and, while
 * the contact-type radio changes, keeps both numbers in the bean in step with the text field.
 * onImageReady previews a picked image and uploads it, and onUploadResult stores the returned
 * address on the bean. The confirm click builds a parameter map from the form and the bean and
 * hands it to the presenter's modifyStore. showEmpty returns the updated bean to the caller with
 * RESULT_OK and closes the screen.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.XTakePhotoActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.presenter.QrStoreEditPresenter;
import com.melvoria.housekeeper.mvp.presenter.CouponOverviewView;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class QrStoreInfoActivity extends XTakePhotoActivity<QrStoreEditPresenter> implements CouponOverviewView {
    /**
     * Shared by every handler: read from the intent in initData, changed by the radio listener,
     * confirm and upload, and sent back in showEmpty. initData fills the form only when it is
     * non-null.
     */
    QrStoreAddBean storeBean;

    private RadioButton contractPhoneRadio;

    private RadioButton contractPlaneRadio;

    private RadioGroup contractTypeGroup;

    private Button confirmButton;

    private EditText phoneEdit;

    private EditText addressEdit;

    private ImageView storeImageView;

    private TextView hintText;

    private View confirmView;

    private View addressView;

    private View imageView;

    @Override
    public void bindUI(View rootView) {
        contractPhoneRadio = (RadioButton) findViewById( R.id.rb_contract_phone );
        contractPlaneRadio = (RadioButton) findViewById( R.id.rb_contract_plane );
        contractTypeGroup = (RadioGroup) findViewById( R.id.rg_contract_type );
        confirmButton = (Button) findViewById( R.id.btn_confirm );
        phoneEdit = (EditText) findViewById( R.id.et_phone );
        addressEdit = (EditText) findViewById( R.id.et_address );
        storeImageView = (ImageView) findViewById( R.id.iv );
        hintText = (TextView) findViewById( R.id.tv_hint );
        // These are the same views as confirmButton, addressEdit and storeImageView, looked up
        // again as plain Views to carry the click listeners. All three go to onViewClick, which
        // picks its action by view id, so a click on the address field matches no branch there.
        confirmView = findViewById(R.id.btn_confirm);
        addressView = findViewById(R.id.et_address);
        imageView = findViewById( R.id.iv );

        confirmView.setOnClickListener(v -> {
            onViewClick(v);
        });

        addressView.setOnClickListener(v -> {
            onViewClick(v);
        });

        imageView.setOnClickListener(v -> {
            onViewClick(v);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_store_info;
    }

    @Override
    public void showEmpty() {
        // Puts the bean back under the same "BUNDLE_KEY1" key it arrived with and sets RESULT_OK.
        // QrStoreSetActivity re-queries the store when it gets that result with a non-null bean.
        ToastHelper.showShort( "修改成功" );
        Intent intent = new Intent();
        intent.putExtra( "BUNDLE_KEY1", storeBean );
        setResult( Activity.RESULT_OK, intent );

        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeBean = getIntent().getParcelableExtra( "BUNDLE_KEY1" );
        // Colours only the first character of the layout's hint red. The span covers [0,1), so the
        // hint text must be at least one character long or setSpan throws.
        SpannableStringBuilder spanStr = new SpannableStringBuilder( hintText.getText().toString() );
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan( Color.RED );
        spanStr.setSpan( foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        hintText.setText( spanStr );

        if (null != storeBean) {
            // The mobile number wins: if both numbers are set, the mobile radio is checked and the
            // fixed number is not shown. If neither is set, this code checks no radio.
            if (!TextUtils.isEmpty( storeBean.getStoreMobile() )) {
                contractTypeGroup.check( R.id.rb_contract_phone );
                phoneEdit.setText( storeBean.getStoreMobile() );
            } else if (!TextUtils.isEmpty( storeBean.getStoreFixed() )) {
                contractTypeGroup.check( R.id.rb_contract_plane );
                phoneEdit.setText( storeBean.getStoreFixed() );
            }
            if (!TextUtils.isEmpty( storeBean.getStoreBusinessAddress() )) {
                addressEdit.setText( storeBean.getStoreBusinessAddress() );
            }
            if (!TextUtils.isEmpty( storeBean.getStoreImage() )) {
                addressEdit.setText( storeBean.getStoreBusinessAddress() );
                storeImageView.setScaleType( ImageView.ScaleType.FIT_XY );
                Glide.with( this )
                        .load( storeBean.getStoreImage() )
                        .into( storeImageView );
            }

        }
        // Registered after the check() calls above, so filling the form does not fire it. On each
        // switch, the text in the field is saved under the type being left, and the field is
        // reloaded with the stored number of the chosen type. Example: the field shows mobile "A";
        // picking the fixed-line radio stores "A" as storeMobile and shows storeFixed.
        contractTypeGroup.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Read before setText below overwrites the field.
                String phone = phoneEdit.getText().toString();
                switch (checkedId) {
                    case R.id.rb_contract_plane:
                        phoneEdit.setHint( "请输入电话号码" );
                        phoneEdit.setText( storeBean.getStoreFixed() );
                        storeBean.setStoreMobile( phone );
                        break;
                    case R.id.rb_contract_phone:
                        phoneEdit.setHint( "请输入手机号" );
                        phoneEdit.setText( storeBean.getStoreMobile() );
                        storeBean.setStoreFixed( phone );
                        break;

                }
            }
        } );
    }

    private void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_confirm) {
            String phone = phoneEdit.getText().toString();
            String address = addressEdit.getText().toString();
            // Both fields are required; if either is empty, only a toast is shown and no request
            // is sent.
            if (TextUtils.isEmpty( phone ) || TextUtils.isEmpty( address )) {
                ToastHelper.showShort( "请完善信息" );
            } else {
                storeBean.setStoreBusinessAddress( address );
                Map<String, Object> param = new HashMap<>();
                // Only the number of the checked type is sent. If no radio is checked, neither
                // storeMobile nor storeFixed goes into the map.
                switch (contractTypeGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_contract_phone:
                        storeBean.setStoreMobile( phone );
                        param.put( "storeMobile", storeBean.getStoreMobile() );
                        break;
                    case R.id.rb_contract_plane:
                        storeBean.setStoreFixed( phone );
                        param.put( "storeFixed", storeBean.getStoreFixed() );
                        break;

                }
                param.put( "storeId", storeBean.getStoreId() );
                param.put( "storeBusinessAddress", storeBean.getStoreBusinessAddress() );
                // storeImage is added only when the bean has one, either from the incoming bean or
                // set by onUploadResult.
                if (!TextUtils.isEmpty( storeBean.getStoreImage() )) {
                    param.put( "storeImage", storeBean.getStoreImage() );
                }
                getPresenter().modifyStore( param );
            }
        } else if (i == R.id.iv) {
            showMenu("上传门店照片","拍照","从相册中选择");

        }
    }

    @Override
    protected void onImageReady(String image) {
        // The local image is previewed at once, but the bean's storeImage changes only in
        // onUploadResult. A confirm sent before that callback carries the previous image.
        storeImageView.setScaleType( ImageView.ScaleType.FIT_XY );
        Glide.with( this )
                .load( image )
                .into( storeImageView );
        uploadFile( image, "" );
    }

    @Override
    public void onUploadResult(String addr) {
        ToastUtils.showShort( "上传成功" );
        // Saving the address on the bean only prepares it; the store is changed when the next
        // confirm sends it as storeImage.
        storeBean.setStoreImage( addr );
    }

    @Override
    public QrStoreEditPresenter createPresenter() {
        return new QrStoreEditPresenter();
    }

    /**
     * Left empty here because this screen fills its form from the intent bean.
     */
    @Override
    public void showStoreAdded(QrStoreAddBean storeAddBea) {

    }
}
