/*
 * Lets a merchant build a membership card with a live preview, pick one of five colours and a
 * validity period, and submit it, or shows an existing card read-only with an option to take it
 * off sale. bindUI looks up the views and sends every click to onViewClick. initData then reads
 * the "type" extra, adds watchers that copy the name and level fields into the preview, and
 * applies colour 0 before any edit-mode fill, so fillCardInfo's colour replaces the default.
 * selectedColorIndex is the shared state: selectCardColor sets it, and the confirm branch uses it
 * to pick the colour name and image URLs from the AppConfig arrays.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.RegexUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardBean;
import com.melvoria.housekeeper.mvp.presenter.MerCardAddPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.ToastHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.AppConfig;
import app.common.RegexConstants;

/**
 * Runs in one of two modes chosen by the "type" intent extra: TYPE_ADD for creating a card, or
 * TYPE_EDIT for viewing the card passed as the "data" parcelable extra.
 */
public class MerCardAddActivity extends XActivity<MerCardAddPresenter> {

    /**
     * 新增会员卡
     */
    public static final int TYPE_ADD = 0;
    /**
     * 查看会员卡
     */
    public static final int TYPE_EDIT = 1;
    LinearLayout headLayout;
    CircleImageView yellowColorView;
    CircleImageView blueDeepColorView;
    CircleImageView orangeColorView;
    CircleImageView blackColorView;
    CircleImageView blueBabyColorView;
    TextView cardNameView;
    TextView periodTextView;
    TextView levelTextView;
    CircleImageView logoView;
    EditText cardNameEdit;
    EditText cardLevelEdit;
    RadioButton yellowRadio;
    RadioButton whiteRadio;
    RadioButton superRadio;
    RadioButton customRadio;
    RadioGroup styleGroup;
    TextView periodValueView;
    TextView styleTextView;
    Button cancelButton;
    Button confirmButton;
    private View periodLayout;
    private View styleLayout;
    private View yellowColorClickView;
    private View blueDeepColorClickView;
    private View orangeColorClickView;
    private View blackColorClickView;
    private View blueBabyColorClickView;
    private View cancelClickView;
    private View confirmClickView;

    /**
     * Index into cardColors and the matching AppConfig arrays (cardColorNames, cardImageUrls,
     * cardImageUrlsB, cardImageResIds); it changes only through selectCardColor.
     */
    int selectedColorIndex = 0;
    /**
     * Order must match the five swatches and switch cases 0–4 in selectCardColor, or the wrong
     * swatch gets highlighted.
     */
    int[] cardColors = new int[]{
            R.color.color_card_yellow_ap,
            R.color.color_card_blue_deep_ap,
            R.color.color_card_orange_ap,
            R.color.color_card_black_ap,
            R.color.color_card_blue_baby_ap
    };
    
    private int type;

    /**
     * Resets all five swatch borders to white and then colours only the chosen one, so exactly one
     * swatch looks selected. It expects an index from 0 to 4, matching the five entries of
     * cardColors.
     */
    private void selectCardColor(int index) {
        selectedColorIndex = index;
        yellowColorView.setBorderColor(ContextCompat.getColor(this, R.color.white));
        blueDeepColorView.setBorderColor(ContextCompat.getColor(this, R.color.white));
        orangeColorView.setBorderColor(ContextCompat.getColor(this, R.color.white));
        blackColorView.setBorderColor(ContextCompat.getColor(this, R.color.white));
        blueBabyColorView.setBorderColor(ContextCompat.getColor(this, R.color.white));
        switch (index) {
            case 0:
                yellowColorView.setBorderColor(ContextCompat.getColor(this, cardColors[index]));
                break;
            case 1:
                blueDeepColorView.setBorderColor(ContextCompat.getColor(this, cardColors[index]));
                break;
            case 2:
                orangeColorView.setBorderColor(ContextCompat.getColor(this, cardColors[index]));
                break;
            case 3:
                blackColorView.setBorderColor(ContextCompat.getColor(this, cardColors[index]));
                break;
            case 4:
                blueBabyColorView.setBorderColor(ContextCompat.getColor(this, cardColors[index]));
                break;
            default:
                yellowColorView.setBorderColor(ContextCompat.getColor(this, cardColors[index]));
                break;
        }

        // The preview logo is loaded from cardImageUrlsB, the same array whose entry the confirm
        // branch submits as backImage.
        headLayout.setBackgroundResource(AppConfig.cardImageResIds[index]);
        GlideImageLoader.load(context, AppConfig.cardImageUrlsB[index], logoView);
    }

    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_card_period:
                // The chosen label goes into periodValueView unchanged and is later submitted as
                // the period text. For example, index 1 shows "120天" and the preview reads
                // "领取后120天内有效".
                final String[] periods = new String[]{"30天","120天", "360天","永久有效"};
                BottomMenu.show(this, periods, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        String period = periods[index];
                        periodValueView.setText(period);
                        // Only the permanent option gets its own preview wording; the other labels
                        // are wrapped as "领取后…内有效".
                        if (TextUtils.equals(period,"永久有效")){
                            periodTextView.setText("领取后永久有效");
                        }else {
                            periodTextView.setText("领取后"+period+"内有效");
                        }

                    }
                });
                break;
            case R.id.iv_yellow:
                selectCardColor(0);
                break;
            case R.id.iv_blue_deep:
                selectCardColor(1);
                break;
            case R.id.iv_orange:
                selectCardColor(2);
                break;
            case R.id.iv_black:
                selectCardColor(3);
                break;
            case R.id.iv_blue_baby:
                selectCardColor(4);
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                // All three values come from the same selectedColorIndex, so the colour name, logo
                // and background that are sent agree with the highlighted swatch.
                String color = AppConfig.cardColorNames[selectedColorIndex];
                String brandIogo = AppConfig.cardImageUrls[selectedColorIndex];
                String backImage = AppConfig.cardImageUrlsB[selectedColorIndex];
                String name = cardNameEdit.getText().toString();
                String level = cardLevelEdit.getText().toString();
                String period = periodValueView.getText().toString();
                // Any blank field stops submission with one generic toast, before the character
                // checks run.
                if (TextUtils.isEmpty(name)||TextUtils.isEmpty(level)||TextUtils.isEmpty(period)){
                    ToastHelper.showShort("请完善资料");
                    return;
                }
                // 判断是否含有特殊字符
                if (RegexUtils.isMatch(RegexConstants.REGEX_NO_SPECIAL_CHARS,name)) {//如果不包含特殊字符
                } else {
                    // Name and level are each matched against REGEX_NO_SPECIAL_CHARS, and a
                    // mismatch rejects the form with a message naming that field.
                    ToastHelper.showShort("会员卡名称请勿输入特殊字符，请修改");
                    return;
                }
                if (RegexUtils.isMatch(RegexConstants.REGEX_NO_SPECIAL_CHARS,level)) {//如果不包含特殊字符
                } else {
                    ToastHelper.showShort("会员卡等级名称请勿输入特殊字符，请修改");
                    return;
                }

                if (TextUtils.isEmpty(period)) {
                    ToastHelper.showShort("请选择会与拿卡领取后时效");
                    return;
                }

                // Argument order is logo URL, name, level, background URL, period text, colour
                // name.
                getPresenter().createMerCard(brandIogo,name,level,backImage,period,color);
                break;
        }
    }

    /**
     * Maps the stored colour name back to an index through AppConfig.getCardColorIndex and
     * highlights that swatch. For a non-permanent card with validDays 30, the preview reads
     * "领取后30天内有效" and the value view shows "30天", the same format as the menu labels.
     */
    private void fillCardInfo(MerCardBean.RowsBean cardItem) {
        int index = AppConfig.getCardColorIndex(cardItem.getColor());
        selectCardColor(index);
        cardNameEdit.setText(cardItem.getBrandName());
        cardLevelEdit.setText(cardItem.getTitle());
        int validType = cardItem.getValidType();// 3 表示永久有效
        if (validType == 3 ) {
            periodTextView.setText("领取后永久有效");
            // The permanent case puts the full sentence in periodValueView, unlike the menu, which
            // puts "永久有效" there.
            periodValueView.setText("领取后永久有效");
        }else {
            periodTextView.setText("领取后" + cardItem.getValidDays() + "天内有效");
            periodValueView.setText(cardItem.getValidDays() + "天");
        }
    }

    /**
     * Each "ClickView" field looks up the same ID as a typed field, for example iv_yellow, so both
     * refer to one view. initData uses these fields, so they must be bound before it runs.
     */
    @Override
    public void bindUI(View rootView) {
        headLayout = (LinearLayout) findViewById(R.id.ll_head);
        cardNameView = (TextView) findViewById(R.id.tv_card_name);
        periodTextView = (TextView) findViewById(R.id.tv_card_period);
        levelTextView = (TextView) findViewById(R.id.tv_card_lv);
        cardNameEdit = (EditText) findViewById(R.id.et_card_name);
        cardLevelEdit = (EditText) findViewById(R.id.et_card_lv);
        yellowRadio = (RadioButton) findViewById(R.id.rb_yellow);
        whiteRadio = (RadioButton) findViewById(R.id.rb_yellow_white);
        superRadio = (RadioButton) findViewById(R.id.rb_yellow_super);
        customRadio = (RadioButton) findViewById(R.id.rb_custom);
        styleGroup = (RadioGroup) findViewById(R.id.rg);
        periodValueView = (TextView) findViewById(R.id.tv_card_period2);
        styleTextView = (TextView) findViewById(R.id.tv_style);
        yellowColorView = (CircleImageView) findViewById(R.id.iv_yellow);
        blueDeepColorView = (CircleImageView) findViewById(R.id.iv_blue_deep);
        orangeColorView = (CircleImageView) findViewById(R.id.iv_orange);
        blackColorView = (CircleImageView) findViewById(R.id.iv_black);
        blueBabyColorView = (CircleImageView) findViewById(R.id.iv_blue_baby);
        logoView = (CircleImageView) findViewById(R.id.iv_logo);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        periodLayout = findViewById(R.id.ll_card_period);
        styleLayout = findViewById(R.id.ll_card_style);
        yellowColorClickView = findViewById(R.id.iv_yellow);
        blueDeepColorClickView = findViewById(R.id.iv_blue_deep);
        orangeColorClickView = findViewById(R.id.iv_orange);
        blackColorClickView = findViewById(R.id.iv_black);
        blueBabyColorClickView = findViewById(R.id.iv_blue_baby);
        cancelClickView = findViewById(R.id.btn_cancel);
        confirmClickView = findViewById(R.id.btn_confirm);

        periodLayout.setOnClickListener(this::onViewClick);
        styleLayout.setOnClickListener(this::onViewClick);
        yellowColorClickView.setOnClickListener(this::onViewClick);
        blueDeepColorClickView.setOnClickListener(this::onViewClick);
        orangeColorClickView.setOnClickListener(this::onViewClick);
        blackColorClickView.setOnClickListener(this::onViewClick);
        blueBabyColorClickView.setOnClickListener(this::onViewClick);
        cancelClickView.setOnClickListener(this::onViewClick);
        confirmClickView.setOnClickListener(this::onViewClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_card_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the extra is missing, the screen opens in add mode.
        type = getIntent().getIntExtra("type", TYPE_ADD);
        cardNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies every change into the preview name. Because the watcher is added before
                // fillCardInfo runs, the setText calls made in edit mode also fill the preview.
                cardNameView.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardLevelEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                levelTextView.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A preset style disables the level field and copies the radio's label into it, and the
        // level watcher then copies that label into the preview. Choosing custom re-enables the
        // field and clears only the preview text, leaving the field's own text.
        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_custom) {
                    cardLevelEdit.setEnabled(true);
                    levelTextView.setText("");
                } else {
                    cardLevelEdit.setEnabled(false);
                    RadioButton rb = (RadioButton) findViewById(checkedId);
                    cardLevelEdit.setText(rb.getText().toString());
                }
            }
        });

        // Applied before the edit-mode fill, so add mode starts with a highlighted swatch and a
        // preview background.
        selectCardColor(0);

        if (type == TYPE_EDIT) {
            MerCardBean.RowsBean cardItem = getIntent().getParcelableExtra("data");
            fillCardInfo(cardItem);
            // Disables every view under the decor view and then re-enables only the back icon and,
            // when offered, the take-down text, which leaves the card read-only.
            ViewHelper.setEnabledRecursively(getWindow().getDecorView(), false);
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            titleBar.getLeftIconView().setEnabled(true);
            // The take-down action is offered only when status equals 1.
            if (cardItem.getStatus() == 1) {
                titleBar.getRightTextView().setEnabled(true);
                titleBar.getRightTextView().setText("下架");
                titleBar.getRightTextView().setVisibility(View.VISIBLE);
                titleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MessageDialog.show(context,"下架","下架后用户无法领取会员卡\n已领取用户不影响正常使用","确定","取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        // Uses the card ID from cardItem, which the listener
                                        // captures.
                                        getPresenter().deleteCard(cardItem.getCardId());
                                        return false;
                                    }
                                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return false;
                            }
                        });
                    }
                });
            }
        }

    }

    /**
     * Opens the share screen with the new ID under "card_id" and then finishes, so Back does not
     * return to the filled form.
     */
    public void onCardCreated(String cardId) {
        ToastHelper.showShort("创建成功");
        Bundle bundle = new Bundle();
        bundle.putString("card_id",cardId);

        ActivityLauncher2.startActivity(bundle,MerCardShareActivity.class);
        finish();
    }

    public void onCardRemoved() {
        ToastHelper.showShort("下架成功");
        // RESULT_OK lets a caller that started this screen for a result detect the removal.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public MerCardAddPresenter createPresenter() {
        return new MerCardAddPresenter();
    }
}
