/*
 * Shows a shareable member card with a QR code and lets the user save it as an image. initData
 * reads the "card_id" and "brandName" extras, shows the brand name and asks the presenter to
 * create the share code. The presenter answers through showQrCode, which loads the image into the
 * layout. Both the confirm button and a long press on the card, confirmed in a dialog, go to
 * saveCardImage, which renders the whole content layout into the gallery.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.presenter.MerCardSharePresenter;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ViewHelper;

public class MerCardShareActivity extends XActivity<MerCardSharePresenter> {
    private ImageView cardImage, codeImage;
    /**
     * The view that saveCardImage renders; everything that should appear in the saved picture must
     * sit inside it.
     */
    private RelativeLayout contentLayout;
    private TextView boardNameText;
    private View confirmButton, backButton;

    private void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                saveCardImage();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        cardImage = findViewById(R.id.iv);
        codeImage = findViewById(R.id.iv_code);
        contentLayout = findViewById(R.id.rl_content);
        boardNameText = findViewById(R.id.tv_board_name);
        confirmButton = findViewById(R.id.tv_confirm);
        backButton = findViewById(R.id.ivBack);
        confirmButton.setOnClickListener(v -> onButtonClick(v));
        backButton.setOnClickListener(v -> onButtonClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The card id is read from the key "card_id", not "cardId".
        String cardId = getIntent().getStringExtra("card_id");
        String shopName = getIntent().getStringExtra("brandName");
        boardNameText.setText(shopName);
        getPresenter().createShareQrcode(cardId);
        contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press asks for confirmation first, while the confirm button saves
                // straight away.
                MessageDialog.show(context, "保存图片", "是否保存图片？", "确定", "取消")
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                saveCardImage();
                                return false;
                            }
                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        baseDialog.doDismiss();
                        return false;
                    }
                });
                return false;
            }
        });
    }

    @Override
    public MerCardSharePresenter createPresenter() {
        return new MerCardSharePresenter();
    }

    public void showQrCode(String qrCode) {
        // The value from the presenter is handed to the Glide-based loader as the image source for
        // the code view.
        GlideImageLoader.load(context, qrCode, codeImage);
    }

    public void saveCardImage() {
        // The image is saved from what is currently drawn, so a save made before the QR code has
        // loaded will not include it.
        ViewHelper.saveViewToGallery(context, contentLayout);
    }
}
