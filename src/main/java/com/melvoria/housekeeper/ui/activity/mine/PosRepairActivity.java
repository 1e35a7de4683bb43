/*
 * Collects a repair request for one device: a reason, a description of at least ten characters,
 * and up to four photos, which it sends through RepairPresenter. initView reads the serial number
 * and category from the intent, starts the image uploader on a worker thread and attaches the
 * presenter. The reason comes back from RepairReasonActivity through onActivityResult. Each photo
 * goes through onPhotoPicked, then an upload, then onUploadSuccess or onUploadFailure. Successful
 * uploads add a thumbnail and a remote URL, kept at the same index so that removing a thumbnail
 * removes its URL.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldalix.utils.aloss.OssImageUploader;
import cn.taldalix.utils.aloss.UploadCallback;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseTakePhotoActivity;
import com.melvoria.housekeeper.mvp.model.bean.RepairReasonBean;
import com.melvoria.housekeeper.mvp.model.entities.RepairEntity;
import com.melvoria.housekeeper.mvp.presenter.RepairPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.EditTextUtil;
import com.melvoria.housekeeper.utils.TextHelper;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.RepairContract;
import textwatcher.MaxLengthTextWatcher;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 设备报修页面
 * <p>
 * 本界面对应的布局文件是 activity_pos_repair.xml
 */
public class PosRepairActivity extends BaseTakePhotoActivity implements RepairContract.View2, View.OnTouchListener, UploadCallback {

    /**
     * onActivityResult uses this code to pick out the reason picker's result.
     */
    private static final int REQUEST_REASON = 1;//请求代码，获取报修问题

    /**
     * Only the most recently picked local file; onUploadSuccess decodes the thumbnail from it,
     * while the remote URL goes into imagePaths.
     */
    private String imagePath;//本地图片路径

    TextView deviceNoView;
    TextView repairReasonView;
    TextView inputNumView;
    EditText contentEdit;
    TextView imageCountView;//已添加的图片数量
    RelativeLayout contentLayout;//问题描述布局
    TextView deviceTypeView;
    ImageView takePhotoView;//添加图片的按钮
    LinearLayout imageContainer;//添加的图片的容器
    private View submitView;

    private String categoryCode;
    public String sn;

    /**
     * Created here and attached to this view in initView, not through a base-class factory.
     */
    private RepairPresenter repairPresenter = new RepairPresenter();
    //阿里云上传服务
    private OssImageUploader imageUploader;
    //报修原因对象
    private RepairReasonBean repairReason = new RepairReasonBean();
    //用户已选择的报修图片的路径(阿里云服务器上的路径)。
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Looks up the views and sets the three click actions: pick a reason, submit, and add a photo.
     */
    @Override
    public void bindUI(View rootView) {
        deviceNoView = (TextView) findViewById(R.id.tv_device_no);
        repairReasonView = (TextView) findViewById(R.id.tv_repair_reason);
        contentEdit = (EditText) findViewById(R.id.add_content);
        inputNumView = (TextView) findViewById(R.id.input_num);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_et_content);
        imageContainer = (LinearLayout) findViewById(R.id.ll_content_image);
        imageCountView = (TextView) findViewById(R.id.tv_image_count);
        takePhotoView = (ImageView) findViewById(R.id.iv_take_photo);
        deviceTypeView = (TextView) findViewById(R.id.tv_device_type);
        submitView = (View) findViewById(R.id.tv_repair_submit);

        repairReasonView.setOnClickListener(view -> openRepairReason());
        submitView.setOnClickListener(view -> submitRepair());
        takePhotoView.setOnClickListener(view -> onAddImageClick());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        // The touch listener lets the description box scroll inside the page; see onTouch.
        contentEdit.setOnTouchListener(this);
    }

    @Override
    protected void initView() {
        // These three extras fill the header and later requests; a missing one just leaves a null
        // value.
        categoryCode = getIntent().getStringExtra("category_code");//设备目录编码
        sn = getIntent().getStringExtra("sn");//设备号
        String deviceType = getIntent().getStringExtra("deviceType");//设备类型

        imageUploader = new OssImageUploader();//阿里云上传组件

        // The uploader is set up off the main thread so that initView does not block. The activity
        // serves as both its context and its UploadCallback.
        new Thread(() -> imageUploader.init(PosRepairActivity.this, PosRepairActivity.this)).start();

        repairPresenter.attachView(this);

        deviceNoView.setText(sn);
        deviceTypeView.setText(deviceType);

        contentEdit.addTextChangedListener(new MaxLengthTextWatcher(inputNumView, contentEdit));

        EditTextUtil.bindKeyboardFocus(contentLayout, contentEdit);
    }

    /**
     * 点击添加照片
     */
    @SuppressLint("CheckResult")
    void onAddImageClick() {
        // The limit is four thumbnails in the container; onUploadSuccess also hides the add button
        // once four are present.
        if (imageContainer.getChildCount() == 4) {
            ToastHelper.showShort("添加照片数量超过最大限制!!");
            return;
        }
        //显示拍照或选择照片
        showTakePhotoMenu(null, "拍照", "从相册中选择");
    }

    /**
     * 通过阿里云服务器,获取到报修照片的云路径
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onUploadSuccess(String ssoRequestUrl) {
        // Upload callbacks change views, so the work is posted to the main thread.
        runOnUiThread(() -> {

            showEmptyView();
            // This list stays index-aligned with imageContainer's children: one URL per thumbnail,
            // appended together here and removed together below.
            imagePaths.add(ssoRequestUrl);
            //往容器里添加view
            View view = View.inflate(MyApplication.getContext(),
                    R.layout.layout_oper_image, null);
            ImageView closeImage = view.findViewById(R.id.iv_close);
            closeImage.setTag(imageContainer.getChildCount());
            closeImage.setOnClickListener(v -> {
                // 按当前位置删除，前面的图片被删除后位置会变化
                int index = imageContainer.indexOfChild(view);
                imageContainer.removeViewAt(index);//移除界面上view
                imageCountView.setText("" + imageContainer.getChildCount());
                imagePaths.remove(index);
                takePhotoView.setVisibility(View.VISIBLE);
            });
            ImageView imageShow = view.findViewById(R.id.iv_show_image);
            // The thumbnail is decoded from the local file, not from the uploaded URL.
            imageShow.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            //线性布局
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams((int) DensityUtils.dp2px(MyApplication.getContext(), 70.0F),
                            (int) DensityUtils.dp2px(MyApplication.getContext(), 70.0F));
            params.setMargins//setMargins(int l, int t, int r, int b):方法用于对布局设置左上右下外边距
                    ((int) DensityUtils.dp2px(MyApplication.getContext(), 15.0F), 0, 0, 0);
            // Each thumbnail is 70dp square with a 15dp left margin; dp2px converts these to
            // pixels for the device screen.
            view.setLayoutParams(params);
            imageContainer.addView(view);
            //设置自己成功添加的数量
            imageCountView.setText("" + imageContainer.getChildCount());
            //计算已经添加了多少图片,已经是4张的话,就不让再选了。
            takePhotoView.setVisibility(imageContainer.getChildCount() == 4 ? View.GONE : View.VISIBLE);

        });
    }

    @Override
    public void onUploadFailure() {
        // showEmptyView runs on both upload outcomes, pairing with showLoading in onPhotoPicked;
        // on failure no thumbnail or URL is added.
        runOnUiThread(() -> {
            showEmptyView();
            ToastHelper.showShort("图片操作失败");
        });
    }

    @Override
    protected boolean needCrop() {
        // Returning false tells the photo base class that no crop step is wanted.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pos_repair;
    }

    @Override
    protected void onPhotoPicked(String picturePath) {
        // The upload name is a random UUID plus ".png", so two picks never share a remote name.
        // The local path is kept for the thumbnail.
        this.imagePath = picturePath;
        showLoading();
        //imagePath传给服务器，得到在服务器上的路径
        imageUploader.uploadImage(UUID.randomUUID() + ".png", picturePath);
    }

    /**
     * 选择报修原因
     */
    void openRepairReason() {
        // The current reason is passed in so the picker can show it again, with the category code,
        // and the result returns to onActivityResult.
        Intent intent = new Intent(this, RepairReasonActivity.class);
        intent.putExtra("reason", repairReason);
        intent.putExtra("category_code", categoryCode);
        startActivityForResult(intent, REQUEST_REASON);
    }

    /**
     * 提交报修信息
     */
    void submitRepair() {
        // The description is trimmed before it is checked, so "  hello  " counts as five
        // characters; the photo URLs are joined into one string.
        String content = contentEdit.getText().toString().trim();//问题补充
        String images = TextHelper.join(imagePaths);//用户已选择的报修图片路径。

        // The checks run in order: a reason must be chosen; with show_reason_flag 1 the
        // description must not be empty; and in every case it needs at least ten characters. For
        // example, a three-character description is rejected by the third check even when the flag
        // is 0.
        if (TextUtils.isEmpty(repairReason.repair_id)) {
            ToastHelper.showShort("请至少选择一个报修原因，若非常见问题，可选其他！");
        } else if (repairReason.show_reason_flag == 1 && TextUtils.isEmpty(content)) {
            ToastHelper.showShort("问题补充不能为空");
        } else if (content.length() < 10) {
            ToastHelper.showShort("问题补充不能少于十个字");
        } else {
            // Sends the serial number, description, reason id and joined image URLs; the result
            // comes back through showRepairMessage or showSubmitSuccess.
            repairPresenter.submitRepair(sn, content, repairReason.repair_id, images);
        }
    }


    @Override
    public void showRepairMessage(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showRepairTypes() {

    }

    @Override
    public void showSubmitSuccess() {
        // Finishing after starting the result screen keeps Back from returning to a form that was
        // already submitted.
        ActivityLauncher.startActivity(this, RepairResultActivity.class);
        finish();
    }

    @Override
    public void showRepairList(ArrayList<RepairEntity.DataBean> dataList) {

    }

    /**
     * 结果回调监听 RepairReasonActivity 中的 repairReason （问题原因）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the reason request with RESULT_OK and non-null data is handled; a cancelled picker
        // keeps the previous reason.
        super.onActivityResult(requestCode, resultCode, data);
        //把选的问题带到资料补充界面
        if (requestCode == REQUEST_REASON && resultCode == Activity.RESULT_OK && data != null) {
            //返回问题报修原因对象
            repairReason = (RepairReasonBean) data.getSerializableExtra("reason");//赋值
            // Several reasons arrive as one comma-separated string. For example, "A,B" with flag 1
            // shows the summary label, while "A,B" with flag 0 is shown as is.
            String reason = repairReason.repair_reason;
            //选了多个问题且 show_reason_flag 为1时，显示”其他等原因“
            //否则显示选的问题
            if (reason.contains(",") && repairReason.show_reason_flag == 1) {
                repairReasonView.setText("其他等原因");
            } else {
                repairReasonView.setText(reason);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the description box can scroll, the parent is told not to intercept touches, so
        // drags scroll the text and not the page. Interception is allowed again on ACTION_UP.
        if (view.getId() == R.id.add_content) {
            if (EditTextUtil.isScrollable(contentEdit)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }

        // Returning false lets the EditText still handle the touch itself, for focus and cursor
        // placement.
        return false;
    }
}
