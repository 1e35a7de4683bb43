/*
 * A feedback form where the user ticks problem types loaded by the presenter, writes a
 * description, attaches up to four photos and submits. Photos follow this path: onAddPhotoClick
 * opens the take-photo menu, onPhotoPicked keeps the local path and starts an upload, and the
 * uploader calls back onUploadSuccess or onUploadFailure. On success a thumbnail is added to
 * imageContainer and the URL to imagePaths. Submitting checks the ticked types and the text
 * length, then sends the types, the text and the joined URLs. On success a dialog returns the user
 * to a main screen chosen by their user type.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.utils.aloss.UploadCallback;
import cn.taldalix.utils.aloss.OssImageUploader;

import com.bigkoo.alertview.AlertView;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseTakePhotoActivity;
import com.melvoria.housekeeper.mvp.model.entities.FeedBackEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.FeedBackPresenter;
import com.melvoria.housekeeper.ui.activity.BossMainActivity;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.adapter.FeedbackAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.EditTextUtil;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.TextHelper;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.UUID;

import app.common.AppConfig;

import contract.FeedbackContract;

import textwatcher.MaxLengthTextWatcher;

public class FeedBackActivity extends BaseTakePhotoActivity implements View.OnTouchListener, UploadCallback, FeedbackContract.View2 {

    EditText contentEdit;
    TextView inputNumView;
    LinearLayout imageContainer;
    TextView imageCountView;
    ImageView takePhotoButton;
    RecyclerView typeRecyclerView;
    RelativeLayout contentLayout;
    private FeedbackAdapter adapter;
    /**
     * The local path of the most recently picked photo. onUploadSuccess decodes its thumbnail from
     * this path, not from the uploaded URL.
     */
    private String imagePath;
    /**
     * URLs of uploaded photos, kept in step with the thumbnails in imageContainer. A photo's URL
     * is added when its thumbnail is added and removed when the thumbnail is closed.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private OssImageUploader imageUploader;
    private FeedBackPresenter presenter = new FeedBackPresenter();


    @SuppressLint("CheckResult")
    void onAddPhotoClick() {
        // The limit counts thumbnails already in the container, and each successful upload adds
        // one.
        if (imageContainer.getChildCount() == 4) {
            ToastHelper.showShort("添加照片数量超过最大限制!!");
            return;
        }
        showTakePhotoMenu(null, "拍照", "从相册中选择");
    }

    @Override
    public void showError(String error) {
        ToastHelper.showShort(error);
    }

    @Override
    public void bindUI(View rootView) {
        contentEdit = (EditText) findViewById(R.id.add_content);
        inputNumView = (TextView) findViewById(R.id.input_num);
        imageContainer = (LinearLayout) findViewById(R.id.ll_content_image);
        imageCountView = (TextView) findViewById(R.id.tv_image_count);
        takePhotoButton = (ImageView) findViewById(R.id.iv_take_photo);
        typeRecyclerView = (RecyclerView) findViewById(R.id.rcv_feed_back);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_et_content);
        takePhotoButton.setOnClickListener(v -> onAddPhotoClick());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        contentEdit.addTextChangedListener(new MaxLengthTextWatcher(inputNumView, contentEdit));
        contentEdit.setOnTouchListener(this);
        EditTextUtil.bindKeyboardFocus(contentLayout, contentEdit);
    }


    /**
     * 上传反馈图片成功回调
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onUploadSuccess(final String url) {
        // The view changes below must run on the main thread, so the callback hands them to
        // runOnUiThread.
        runOnUiThread(() -> {
            hideLoading();
            imagePaths.add(url);
            View rootView = View.inflate(MyApplication.getContext(), R.layout.layout_oper_image, null);
            ImageView closeView = (ImageView) rootView.findViewById(R.id.iv_close);
            closeView.setTag(imageContainer.getChildCount());
            // Closing a thumbnail removes its view and its URL. List.remove(Object) drops the
            // first equal string. The add button is shown again because the count is now below 4.
            closeView.setOnClickListener(v -> {
                imageContainer.removeView(rootView);
                imageCountView.setText(imageContainer.getChildCount() + "");
                imagePaths.remove(url);
                takePhotoButton.setVisibility(imageContainer.getChildCount() == 4 ? View.GONE : View.VISIBLE);
            });
            ImageView showView = (ImageView) rootView.findViewById(R.id.iv_show_image);
            showView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            // Each thumbnail is a 70dp square with a 15dp left margin, converted to pixels for the
            // current screen density.
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams((int) DensityUtils.dp2px(MyApplication.getContext(), 70f), (int) DensityUtils.dp2px(MyApplication.getContext(), 70f));
            layoutParams.setMargins((int) DensityUtils.dp2px(MyApplication.getContext(), 15f), 0, 0, 0);
            rootView.setLayoutParams(layoutParams);
            imageContainer.addView(rootView);
            imageCountView.setText(imageContainer.getChildCount() + "");
            // The add button is hidden once the fourth thumbnail is in place, matching the limit
            // checked in onAddPhotoClick.
            takePhotoButton.setVisibility(imageContainer.getChildCount() == 4 ? View.GONE : View.VISIBLE);

        });
    }

    /**
     * 上传反馈图片失败回调
     */
    @Override
    public void onUploadFailure() {
        runOnUiThread(() -> {
            hideLoading();
            ToastHelper.showShort("图片操作失败");
        });

    }

    @Override
    public void showFeedbacks(ArrayList<FeedBackEntity.DataBean> feedbacks) {
        if (feedbacks != null && feedbacks.size() > 0) {
            adapter.setData(feedbacks);
        }
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        actionBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
        adapter = new FeedbackAdapter(this);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.setAdapter(adapter);
        imageUploader = new OssImageUploader();
        // The uploader is initialised on a new background thread, with this activity as both the
        // context and the upload callback.
        new Thread(() -> imageUploader.init(FeedBackActivity.this, FeedBackActivity.this)).start();
        presenter.loadFeedbacks();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }


    @Override
    protected void onPhotoPicked(String imagePath) {
        this.imagePath = imagePath;
        showLoading();
        // A random UUID with a .png suffix is used as the remote file name, so separate uploads
        // get distinct names.
        String uuid = UUID.randomUUID() + ".png";
        imageUploader.uploadImage(uuid, imagePath);

    }

    public void submitFeedback() {
        String content = contentEdit.getText().toString().trim();
        // Checks run in order: at least one type must be ticked, then the trimmed text must have
        // at least 10 characters. A 9-character text is rejected and a 10-character one is
        // accepted.
        if (TextUtils.isEmpty(adapter.getCheckedIds())) {
            ToastHelper.showShort("请选择你想反馈的问题点");
            return;
        }
        if (TextUtils.isEmpty(content) || content.length() < 10) {
            ToastHelper.showShort("请输入不少于10个字的描述");
            return;
        }
        // All uploaded URLs are sent as one joined string, and an empty list still goes through
        // the join.
        presenter.submitFeedback(adapter.getCheckedIds(), content, TextHelper.join(imagePaths));

    }

    @Override
    public void showSubmitSuccess(String message) {
        new AlertView("提交成功", "谢谢您的建议，我们将持续为您改进", "确定", null, null, this,
                AlertView.Style.Alert, (object, position) -> {
            LoginEntity.DataBean loginInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
            // The saved login info decides where to return: user type "4" goes to BossMainActivity
            // and any other type goes to MainActivity.
            if ("4".equals(loginInfo.getUserType())) {
                ActivityLauncher2.finishToActivity(BossMainActivity.class, false);
            } else {
                ActivityLauncher2.finishToActivity(MainActivity.class, false);
            }
        }).show();
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the description box can scroll, the parent is asked not to intercept touches so the
        // text scrolls inside the box, and the parent is released on ACTION_UP. Returning false
        // lets the EditText handle the event as usual.
        if (v.getId() == R.id.add_content && EditTextUtil.isScrollable(contentEdit)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
