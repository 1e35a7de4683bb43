/*
 * Lets a merchant view, add and delete recharge rules for one member card, and shows that card's
 * recharge totals. On start, initData asks the presenter for the rule list and the card detail,
 * which come back through showRules and showDetail. A new rule is a blank row added to the adapter
 * and then sent with the confirm button. After a create or delete, the presenter calls
 * onRuleCreated or onRuleDeleted, and each of these reloads the list. The hasPendingRule flag ties
 * these steps together: it allows at most one unsaved row at a time and is cleared whenever the
 * list is reloaded.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDetailBean;
import com.melvoria.housekeeper.mvp.model.entities.RechargeRuleBean;
import com.melvoria.housekeeper.mvp.presenter.MerCardRechargePresenter;
import com.melvoria.housekeeper.ui.adapter.MerCardRechargeAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.MerCardRechargePopup;

import java.util.ArrayList;
import java.util.HashMap;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

public class MerCardRechargeActivity extends XActivity<MerCardRechargePresenter> {
    TextView orderNumText, orderMoneyText;
    RecyclerView ruleList;
    CheckBox agreeCheckBox;
    /**
     * Holds the saved rules and, when hasPendingRule is set, one blank editable row at the end.
     */
    private MerCardRechargeAdapter rechargeAdapter;

    private int memberCardId;

    private View addButton;
    private View confirmButton;
    private View tipIcon;
    private View agreementView;
    private MerCardRechargePopup tipPopup;
    private String cardId;
    /**
     * Set when a blank row is added; cleared by showRules and onRuleCreated because reloading
     * replaces that row.
     */
    private boolean hasPendingRule = false;    // 是否有待新建的规则

    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add: //新建规则
                // The adapter's item count, including any blank row, is capped at four. With three
                // saved rules one blank row can be added, and the next tap shows the limit
                // message.
                if (rechargeAdapter.getItemCount() >= 4) {
                    ToastHelper.showShort("规则配置数已达上限");
                    return;
                }
                // Repeated taps while a blank row exists add nothing, so there is never more than
                // one unsaved row.
                if (!hasPendingRule) {
                    rechargeAdapter.addData(new RechargeRuleBean.RowsBean());
                    hasPendingRule = true;
                }
                break;
            case R.id.btn_confirm:
                // Does nothing when there is no blank row to save.
                if (!hasPendingRule) return;
                if (!agreeCheckBox.isChecked()) {
                    ToastHelper.showShort("请点选使用协议");
                    return;
                }
                // The adapter builds the rule from the values typed into the blank row.
                RechargeRuleBean.RowsBean rule = rechargeAdapter.buildNewRule();
                String rechargeFull = rule.getWithAmount();
                String giveFull = rule.getGiftAmount();
                // Empty fields or a lone decimal point are rejected before parsing, so input such
                // as "." never reaches Double.parseDouble.
                if (TextUtils.isEmpty(rechargeFull) || TextUtils.isEmpty(giveFull) || ".".equals(rechargeFull) || ".".equals(giveFull)) {
                    ToastHelper.showShort("请完善资料");
                    return;
                }
                // A rule is rejected only when the recharge amount is strictly less than the gift
                // amount. For example, 50 against 80 is refused, while 100 against 100 and 100
                // against 20 pass.
                if (Double.parseDouble(rechargeFull) < Double.parseDouble(giveFull)) {
                    ToastHelper.showShort("充值金额必须比赠送金额大");
                    return;
                }
                // The original strings, not the parsed numbers, are sent to the presenter.
                getPresenter().createRechargeRule(memberCardId, rechargeFull, giveFull);
                break;
            case R.id.iv_tip:
                // The keyboard is hidden first so that it does not cover the centred tip popup.
                KeyboardUtils.hideSoftInput(this);
                tipPopup.showPopupWindow();
                break;

            case R.id.tv_tax_disc_agreement:     //协议
                // WebActivity receives the page address, the title and a type value through these
                // extras.
                HashMap<String, Object> areaLinkMap = new HashMap<>();

                areaLinkMap.put("url", "https://h5.paysite.example/agreement/member-value/");
                areaLinkMap.put("name", "商家会员卡使用协议");
                areaLinkMap.put("type", 2);
                ActivityLauncher.startActivityWithExtras(this, WebActivity.class, areaLinkMap);

                break;

        }
    }


    @Override
    public void bindUI(View rootView) {
        orderMoneyText = findViewById(R.id.tv_order_money);
        orderNumText = findViewById(R.id.tv_order_num);
        ruleList = findViewById(R.id.rv);
        agreeCheckBox = findViewById(R.id.cb);
        addButton = findViewById(R.id.btn_add);
        confirmButton = findViewById(R.id.btn_confirm);
        tipIcon = findViewById(R.id.iv_tip);
        agreementView = findViewById(R.id.tv_tax_disc_agreement);

        addButton.setOnClickListener(v -> onButtonClick(v));
        confirmButton.setOnClickListener(v -> onButtonClick(v));
        tipIcon.setOnClickListener(v -> onButtonClick(v));
        agreementView.setOnClickListener(v -> onButtonClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_card_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults to 0 when the extra is absent. The same id is used for every presenter call and
        // for the settings screen.
        memberCardId = getIntent().getIntExtra("memberCardMateId", 0);
        cardId = getIntent().getStringExtra("cardId");
        titleBar.setOnRightIconClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle=new Bundle();
                bundle.putInt("memberCardMateId",memberCardId);
                ActivityLauncher2.startActivity(bundle,MerCardRechargeSetActivity.class);
            }
        });
        tipPopup = new MerCardRechargePopup(this);
        tipPopup.setPopupGravity(Gravity.CENTER);
        ruleList.setLayoutManager(new LinearLayoutManager(context));
        rechargeAdapter = new MerCardRechargeAdapter();
        // Starting from an empty list lets the add button append a blank row before the first
        // server response arrives.
        rechargeAdapter.setNewData(new ArrayList<>(0));
        rechargeAdapter.bindToRecyclerView(ruleList);

        rechargeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is captured before the dialog opens, so the confirm callback deletes the
                // rule that was tapped.
                final RechargeRuleBean.RowsBean rule = (RechargeRuleBean.RowsBean) rechargeAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_delete:
                        MessageDialog.show(context, "提示", "是否删除储值规则", "确定", "取消")
                                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        getPresenter().deleteRechargeRule(rule.getRechargeRuleId());
                                        return false;
                                    }
                                }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return false;
                            }
                        });
                        break;

                }
            }
        });
        // Two independent requests are made: the rule list comes back in showRules and the card
        // totals come back in showDetail.
        getPresenter().listRechargeRules(memberCardId);
        getPresenter().loadMemberCardMate(memberCardId);
    }

    @Override
    protected boolean useImmersiveBar() {
        return true;
    }

    public void onRuleCreated() {
        // Cleared before the reload so that a tap on add during the request can create a new blank
        // row.
        hasPendingRule = false;
        getPresenter().listRechargeRules(memberCardId);
        ToastHelper.showShort("创建成功");
    }

    public void onRuleDeleted() {
        getPresenter().listRechargeRules(memberCardId);
        ToastHelper.showShort("删除成功");
    }

    public void showDetail(MerCardDetailBean bean) {
        orderMoneyText.setText(bean.getTotalRechargeAmt());
        orderNumText.setText(bean.getTotalRechargeCount());
    }

    public void showRules(RechargeRuleBean bean) {
        // The server list replaces the adapter contents and drops any unsaved blank row, so the
        // flag is reset with it.
        rechargeAdapter.setNewData(bean.getRows());
        hasPendingRule = false;
    }


    @Override
    public MerCardRechargePresenter createPresenter() {
        return new MerCardRechargePresenter();
    }
}
