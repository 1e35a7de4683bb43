/*
 * Shows the settings menu for one device passed in the launching intent under BUNDLE_KEY1. The
 * menu has the device's picture and name, plus option rows whose visibility depends on its product
 * category, its device type and the logged-in user type. bindUI finds the views and sends every
 * row click to onOptionClick, and initData fills them from the device. Each onResume asks the
 * presenter for the device's settings by serial number, and the result comes back through
 * showFixedAmount. The loaded settings are kept and handed on to the code-setting screen, and
 * closing the screen always reports RESULT_OK to the caller.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.model.entities.PosSetEntity;
import com.melvoria.housekeeper.mvp.presenter.PosSetPresenter;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import app.common.AppConfig;
import app.common.LoginSession;

public class PosSetActivity extends XActivity<PosSetPresenter> {

    ImageView posImageView;
    TextView posNameView;
    TextView disAmountView;

    LinearLayout relevanceLayout;
    LinearLayout printSetLayout;
    LinearLayout codeSetLayout;
    LinearLayout releCashLayout;


    /**
     * Settings last delivered to showFixedAmount; null until the first load returns, and passed as
     * BUNDLE_KEY2 when the code-setting row is tapped.
     */
    PosSetEntity.DataBean posSetData;
    /**
     * Device from the launching intent; every handler dereferences it, so the screen relies on
     * that extra being present.
     */
    DeviceEntity.DataBean device;
    private View posDetailView;
    private View relevanceView;
    private View printSetView;
    private View codeSetView;
    private View releCashView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pos_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        device = getIntent().getParcelableExtra("BUNDLE_KEY1");
        GlideImageLoader.loadWithPlaceholder(this, device.getDevice_pic_url(), posImageView, R.color.color_gray);
        posNameView.setText(device.getDevice_name());

        String product_category = device.getProduct_category();
        // Code setting and the cashier link are shown only for the QR_CARD and QR_VOICE_CARD
        // categories; for other categories the cashier row keeps its layout visibility.
        if ("QR_CARD".equals(product_category) || "QR_VOICE_CARD".equals(product_category)) {
            //二维码
            codeSetLayout.setVisibility(View.VISIBLE);
            releCashLayout.setVisibility(View.VISIBLE);
        } else {
            codeSetLayout.setVisibility(View.GONE);
        }

        // Linking shows for the two QR categories or for device type 1, so a device of another
        // category with type 1 still gets the row.
        if ("QR_CARD".equals(product_category) || "QR_VOICE_CARD".equals(product_category) || 1 == device.getDevice_type()) {
            //二维码 或者PJ POS
            relevanceLayout.setVisibility(View.VISIBLE);
        } else {
            relevanceLayout.setVisibility(View.GONE);
        }

        // User type "5" skips this block and the print row keeps its layout visibility; for other
        // users it shows only for the XPOS category.
        boolean sub = TextUtils.equals(LoginSession.getLoginData().getUserType(), "5");
        if (!sub) {
            if ("XPOS".equals(product_category)) {
                printSetLayout.setVisibility(View.VISIBLE);
            } else {
                printSetLayout.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Shared by every option row; it branches on the clicked view's id, the same id used to find
     * that row in bindUI.
     */
    void onOptionClick(View view) {
        int id = view.getId();
        Bundle bundle;
        switch (id) {
            case R.id.ll_relevance:
                bundle = new Bundle();
                bundle.putString("QRVoiceCardSn", device.getSn());
                bundle.putString("shopId", "" + device.getShop_id());
                bundle.putParcelable("BUNDLE_KEY1", device);
                // Type 0 opens the QR card linking screen and any other type opens the PJ screen;
                // both use request code 10001 and send the shop id as a string.
                if (0 == device.getDevice_type()) {//二维码
                    ActivityLauncher2.startActivityForResult(bundle, context,
                            RelevanceQrCardActivity.class, 10001);
                } else {
                    ActivityLauncher2.startActivityForResult(bundle, context,
                            RelevancePJActivity.class, 10001);
                }

                break;
            case R.id.ll_print_set:
                bundle = new Bundle();
                bundle.putString("xposSn", device.getSn());
                bundle.putString("shopId", "" + device.getShop_id());
                ActivityLauncher2.startActivityForResult(bundle, context,
                        RelevanceXPosActivity.class, 10002);
                break;
            case R.id.ll_code_set:
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("BUNDLE_KEY1", device);
                mBundle.putParcelable("BUNDLE_KEY2", posSetData);
                ActivityLauncher2.startActivity(mBundle, CodeSetActivity.class);
                break;
            case R.id.ll_pos_detail:
                Intent intent = new Intent(context, PosDetailNewActivity.class);
                intent.putExtra("deviceNo", device.getSn());
                intent.putExtra("pos_status", device.getWx_status());
                intent.putExtra("is_freeze", device.getIs_freeze());
                intent.putExtra("BUNDLE_KEY1", device);// 设备终端信息
                startActivity(intent);
                break;
            case R.id.ll_rele_cash:/*关联收银台*/
                Bundle releCashBundle = new Bundle();
                // The current time is added as queryTime so each visit builds a distinct URL,
                // followed by the serial as sn.
                releCashBundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl() + "/pages/device/device-cash?queryTime=" + System.currentTimeMillis() + "&sn=" + device.getSn());
                ActivityLauncher2.startActivity(releCashBundle, H5WebActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void bindUI(View rootView) {
        posImageView = findViewById(R.id.iv_pos_img);
        posNameView = findViewById(R.id.tv_pos_name);
        disAmountView = findViewById(R.id.tv_dis_amt);

        relevanceLayout = findViewById(R.id.ll_relevance);
        printSetLayout = findViewById(R.id.ll_print_set);
        codeSetLayout = findViewById(R.id.ll_code_set);
        releCashLayout = findViewById(R.id.ll_rele_cash);

        posDetailView = findViewById(R.id.ll_pos_detail);
        relevanceView = findViewById(R.id.ll_relevance);
        printSetView = findViewById(R.id.ll_print_set);
        codeSetView = findViewById(R.id.ll_code_set);
        releCashView = findViewById(R.id.ll_rele_cash);

        posDetailView.setOnClickListener(this::onOptionClick);
        relevanceView.setOnClickListener(this::onOptionClick);
        printSetView.setOnClickListener(this::onOptionClick);
        codeSetView.setOnClickListener(this::onOptionClick);
        releCashView.setOnClickListener(this::onOptionClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any option screen reloads the settings and
        // redraws the fixed amount.
        getPresenter().loadPosSetInfo(device.getSn());
    }

    public void showFixedAmount(PosSetEntity.DataBean data){
        posSetData = data;
        // Hides the label when there is no data or the amount is not above zero, and the negated
        // test also hides NaN. For example, 0.0 hides it, while 12.5 shows 固定金额- followed by the
        // formatted amount and 元.
        if(data == null || !(data.getAmount() > 0.0)){
            disAmountView.setVisibility(View.GONE);
        }else {
            disAmountView.setVisibility(View.VISIBLE);
            disAmountView.setText("固定金额-" + NumberFormatter.formatWanYi("" + data.getAmount()) + "元");
        }
    }

    @Override
    public PosSetPresenter createPresenter() {
        return new PosSetPresenter();
    }

    @Override
    public void finish() {
        // Set before super.finish so the caller sees RESULT_OK however the screen is left.
        setResult(Activity.RESULT_OK);
        super.finish();
    }
}
