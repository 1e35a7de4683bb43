/*
 * Collects one, two or three certificate photos for a merchant document type and submits their
 * uploaded URLs. The intent's uploadType decides the titles, which photo rows are visible, and
 * which slots validateInputs requires. Tapping a slot records which slot it is in photoType2 and
 * opens the base class's camera/gallery menu. The picked file comes back through onPhotoPicked,
 * which uploads it to OSS. onUploadSuccess then stores the returned URL in that slot and previews
 * the local file. Submit sends the type and all three URLs to the presenter. On success a toast is
 * shown and the screen closes.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldalix.utils.aloss.OssImageUploader;
import cn.taldalix.utils.aloss.UploadCallback;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseTakePhotoActivity;
import com.melvoria.housekeeper.mvp.presenter.CharterPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.UUID;

import contract.RegisterContract;

public class CharterActivity extends BaseTakePhotoActivity implements UploadCallback, RegisterContract.View2 {

    TextView tabTitle;
    TextView tipInfo;
    TextView frontDes;
    TextView oneTitle;
    TextView tipTwoDes;
    TextView tipThreeDes;
    ImageView photoImageView;
    ImageView certImageView;
    ImageView backImageView;
    ImageView threeImageView;
    ImageView threePhotoView;
    ImageView backPhotoView;
    LinearLayout twoPhotoRow;
    LinearLayout threePhotoRow;
    RelativeLayout threePhotoLayout;
    private View infoBackButton;
    private View submitButton;
    private View uploadPhotoButton;
    private View backPhotoButton;
    private View threePhotoButton;
    /**
     * Register presenter; it answers through showRegisterSuccess or showError.
     */
    private CharterPresenter presenter = new CharterPresenter();
    private OssImageUploader ossUploader;
    /**
     * Read from the intent key "uploadType". It drives both initView's layout switch and the
     * per-type checks in validateInputs.
     */
    public String uploadType;
    public String remark;
    /**
     * The slot the next finished upload fills; it is set in choosePhoto before the picker menu
     * opens.
     */
    private String photoType2;
    /**
     * All three URLs start empty and stay empty for slots a type does not use; validateInputs
     * treats empty as missing.
     */
    private String frontPhotoUrl = "";
    private String backPhotoUrl = "";
    private String threePhotoUrl = "";
    /**
     * Path of the most recently picked file; it is decoded for the preview when the upload
     * succeeds.
     */
    private String photoLocalPath;

    /**
     * Constant strings, so they can serve as case labels in onUploadSuccess.
     */
    interface PhotoTypes {
        String frontPhoto = "front_photo";
        String backPhoto = "back_photo";
        String threePhoto = "three_photo";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charter;
    }

    /**
     * Checks only the slots the current type uses and stops at the first empty one with a toast.
     * For example, shop_image with front and back set but no third photo toasts 收银台照片不能为空 and
     * returns false. A type not listed here passes with no checks.
     */
    private boolean validateInputs() {
        switch (uploadType){
            case "business_image":
                if(TextUtils.isEmpty(frontPhotoUrl)){
                    ToastHelper.showShort("营业执照片不能为空");
                    return false;
                }
                break;
            case "shop_image":
                if(TextUtils.isEmpty(frontPhotoUrl)){
                    ToastHelper.showShort("商户店面照片不能为空");
                    return false;
                }
                if(TextUtils.isEmpty(backPhotoUrl)){
                    ToastHelper.showShort("商户门头照片不能为空");
                    return false;
                }
                if(TextUtils.isEmpty(threePhotoUrl)){
                    ToastHelper.showShort("收银台照片不能为空");
                    return false;
                }
                break;
            case "open_account_image":
                if(TextUtils.isEmpty(frontPhotoUrl)){
                    ToastHelper.showShort("开户许可证照片不能为空");
                    return false;
                }
                break;
            case "legal_image":
                if(TextUtils.isEmpty(frontPhotoUrl)){
                    ToastHelper.showShort("法人身份证正面照片不能为空");
                    return false;
                }
                if(TextUtils.isEmpty(backPhotoUrl)){
                    ToastHelper.showShort("法人身份证反面照片不能为空");
                    return false;
                }
                break;
            case "qs_image":
                if(TextUtils.isEmpty(frontPhotoUrl)){
                    ToastHelper.showShort("清算授权书照片不能为空");
                    return false;
                }
                break;
            case "net_image":
                if(TextUtils.isEmpty(frontPhotoUrl)){
                    ToastHelper.showShort("入网协议照片不能为空");
                    return false;
                }
                break;
            case "settle_card_image":
                if(TextUtils.isEmpty(frontPhotoUrl)){
                    ToastHelper.showShort("结算卡正面照片不能为空");
                    return false;
                }
                if(TextUtils.isEmpty(backPhotoUrl)){
                    ToastHelper.showShort("结算卡反面照片不能为空");
                    return false;
                }
                break;
        }
        return true;
    }

    void submit(){
        if(validateInputs()){
            // All three URLs are always sent, and unused slots go as "". Nothing is sent unless
            // validation passes.
            presenter.register(uploadType, frontPhotoUrl , backPhotoUrl, threePhotoUrl);
        }
    }

    @Override
    protected void initView() {
        // The switches on uploadType need it non-null; a switch on a null String throws
        // NullPointerException.
        uploadType = getIntent().getStringExtra("uploadType");
        remark = getIntent().getStringExtra("remark");
        ossUploader = new OssImageUploader();
        // The uploader is set up off the main thread, with this activity as both context and
        // UploadCallback.
        new Thread(() -> ossUploader.init(this, this)).start();
        presenter.attachView(this);
        // The tip text is shown only when the intent carries a non-empty remark.
        if(!TextUtils.isEmpty(remark)){
            tipInfo.setVisibility(View.VISIBLE);
            tipInfo.setText(remark);
        }
        // Only shop_image reveals the third row; legal_image and settle_card_image reveal the
        // second. Every other type uses just the front slot.
        switch (uploadType){
            case "business_image":
                tabTitle.setText("营业执照");
                oneTitle.setText("请上传营业执照片");
                frontDes.setText("点击上传营业执照片");
                break;
            case "shop_image":
                twoPhotoRow.setVisibility(View.VISIBLE);
                threePhotoRow.setVisibility(View.VISIBLE);
                tabTitle.setText("店面照");
                oneTitle.setText("请上传店面照片");
                frontDes.setText("点击上传商户店面照片");
                tipTwoDes.setText("点击上传商户门头照片");
                tipThreeDes.setText("点击上传收银台照片");
                break;
            case "open_account_image":
                tabTitle.setText("开户许可证");
                oneTitle.setText("请上传开户许可证照片");
                frontDes.setText("点击上传开户许可证照片");
                break;
            case "legal_image":
                twoPhotoRow.setVisibility(View.VISIBLE);
                tabTitle.setText("法人身份证照");
                oneTitle.setText("请上传法人身份证照片");
                frontDes.setText("点击上传法人身份证正面照片");
                tipTwoDes.setText("点击上传法人身份证反面照片");
                break;
            case "qs_image":
                tabTitle.setText("清算授权书");
                oneTitle.setText("请上传清算授权书照片");
                frontDes.setText("点击上传清算授权书照片");
                break;
            case "net_image":
                tabTitle.setText("入网协议");
                oneTitle.setText("请上传入网协议照片");
                frontDes.setText("点击上传入网协议照片");
                break;
            case "settle_card_image":
                twoPhotoRow.setVisibility(View.VISIBLE);
                tabTitle.setText("结算卡照片");
                oneTitle.setText("请上传结算卡照片");
                frontDes.setText("点击上传结算卡正面照片");
                tipTwoDes.setText("点击上传结算卡反面照片");
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void bindUI(View rootView) {
        certImageView = findViewById(R.id.iv_cert_image);
        photoImageView = findViewById(R.id.iv_image_photo);
        tipInfo = findViewById(R.id.tv_tip_info);
        tabTitle = findViewById(R.id.tv_tab_title);
        frontDes = findViewById(R.id.tv_front_des);
        twoPhotoRow = findViewById(R.id.ll_two_photo);
        oneTitle = findViewById(R.id.tv_one_title);
        tipTwoDes = findViewById(R.id.tv_tip_two_des);
        backImageView = findViewById(R.id.iv_back_image);
        backPhotoView = findViewById(R.id.iv_back_photo);
        threeImageView = findViewById(R.id.iv_three_image);
        threePhotoView = findViewById(R.id.iv_three_photo);
        threePhotoLayout = findViewById(R.id.rl_three_photo);
        tipThreeDes = findViewById(R.id.tv_tip_three_des);
        threePhotoRow = findViewById(R.id.ll_three_photo);
        infoBackButton = findViewById(R.id.iv_info_back);
        submitButton = findViewById(R.id.btn_submit_change);
        uploadPhotoButton = findViewById(R.id.rl_upload_photo);
        backPhotoButton = findViewById(R.id.rl_back_photo);
        // Same id as threePhotoLayout, so both fields refer to one view.
        threePhotoButton = findViewById(R.id.rl_three_photo);
        infoBackButton.setOnClickListener(v -> goBack());
        submitButton.setOnClickListener(v -> submit());
        // All three slot views share choosePhoto, which tells them apart by view id.
        uploadPhotoButton.setOnClickListener(v -> choosePhoto(v));
        backPhotoButton.setOnClickListener(v -> choosePhoto(v));
        threePhotoButton.setOnClickListener(v -> choosePhoto(v));
    }

    @SuppressLint("CheckResult")
    void choosePhoto(View v){
        switch (v.getId()){
            case R.id.rl_upload_photo:
                photoType2 = PhotoTypes.frontPhoto;
                break;
            case R.id.rl_back_photo:
                photoType2 = PhotoTypes.backPhoto;
                break;
            case R.id.rl_three_photo:
                photoType2 = PhotoTypes.threePhoto;
                break;
            // An unmatched id leaves photoType2 at its previous value.
            default:
                break;
        }
        // The chosen image comes back through onPhotoPicked.
        showTakePhotoMenu(null, "拍照", "从相册中选择");
    }

    void goBack(){
        finish();
    }

    @Override
    public void onUploadSuccess(String url) {
        // Switches to the UI thread, so the fields and views are updated there no matter which
        // thread the uploader calls back on.
        runOnUiThread(() -> {
            hideLoading();
            // photoType2 and photoLocalPath are read when the result arrives, so they reflect the
            // latest pick, not necessarily the one this upload started from.
            switch (photoType2){
                case PhotoTypes.frontPhoto:
                    frontPhotoUrl = url;
                    photoImageView.setVisibility(View.GONE);
                    // Decodes the whole local file at full size for the preview and hides the
                    // placeholder icon.
                    certImageView.setImageBitmap(BitmapFactory.decodeFile(photoLocalPath));
                    break;
                case PhotoTypes.backPhoto:
                    backPhotoUrl = url;
                    backPhotoView.setVisibility(View.GONE);
                    backImageView.setImageBitmap(BitmapFactory.decodeFile(photoLocalPath));
                    break;
                case PhotoTypes.threePhoto:
                    threePhotoUrl = url;
                    threePhotoView.setVisibility(View.GONE);
                    threeImageView.setImageBitmap(BitmapFactory.decodeFile(photoLocalPath));
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onUploadFailure() {
        // On failure the slot's URL is left unchanged, so the slot still counts as missing if it
        // was empty.
        runOnUiThread(() -> {
            hideLoading();
            ToastHelper.showShort("上传图片失败");
        });
    }

    @Override
    protected void onPhotoPicked(String result) {
        // Stored before the upload starts so onUploadSuccess can preview the same file.
        photoLocalPath = result;
        showLoading();
        // Each upload gets a random UUID name ending in .png, whatever the source file's format.
        ossUploader.uploadImage(UUID.randomUUID() + ".png", result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending toast so it doesn't keep showing after the screen is gone.
        ToastHelper.cancelToast();
    }

    @Override
    public void showRegisterSuccess() {
        ToastHelper.showShort("变更成功");
        finish();
    }

    @Override
    public void showError(String message) {
        ToastHelper.showShort(message);
    }
}
