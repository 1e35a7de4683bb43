/*
 * Shows the user's saved bank cards as a swipeable list and lets them unbind or add a card. Each
 * time the screen resumes, the presenter loads the card bag. Every encrypted card number is
 * decrypted and then looked up separately through the JuHe presenter. Those lookups come back one
 * by one through showBankCard. When the count of results equals the count of cards, each result is
 * tagged with its card's bank id and the full list goes to the adapter. Confirming an unbind in
 * the dialog sends a delete request for that card's bank id.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.alertview.AlertView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.bean.BankCardBean;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;
import com.melvoria.housekeeper.mvp.model.entities.CardBagEntity;
import com.melvoria.housekeeper.mvp.presenter.CardBagPresenter;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.ui.adapter.SwipeRecycleAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;

import crypto.CryptoUtils;

import contract.CardBagContract;
import contract.BankCardContract;

public class CardBagActivity extends BaseActivity implements CardBagContract.View2, BankCardContract.View2 {

    /**
     * Card-bag presenter: handles load, add-success refresh and delete; results come back through
     * the CardBagContract callbacks.
     */
    private CardBagPresenter presenter = new CardBagPresenter();
    /**
     * Bank-lookup presenter: each loadBanks call answers through showBankCard.
     */
    private JuHePresenter juHePresenter = new JuHePresenter();
    RecyclerView recyclerView;
    private SwipeRecycleAdapter adapter;
    private View backButton;
    private View addCardButton;
    ViewStub emptyStub;
    private View emptyView;
    /**
     * Collects one lookup result per card for the current load round. It is cleared before every
     * reload so the size check in showBankCard counts from zero.
     */
    private ArrayList<BankCardEntity> bankCardEntities = new ArrayList<>();
    /**
     * Decrypted card number and id for every card in the latest load; its size is the target count
     * that showBankCard waits for.
     */
    private ArrayList<BankCardBean> bankCards;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_bag;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected void initView() {
        adapter = new SwipeRecycleAdapter(this);
        presenter.attachView(this);
        juHePresenter.attachView(this);
        // The stub is inflated exactly once here; later code only toggles the inflated view's
        // visibility.
        emptyView = emptyStub.inflate();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 10.0F)));
        recyclerView.setAdapter(adapter);
        // A card click opens a confirm dialog; the card's bank id is captured so the delete
        // targets the clicked row.
        adapter.setOnCardClickListener((cardBagEntity, position) -> new AlertView("温馨提示", "是否解绑该银行卡", "取消",
                new String[]{"确认"}, null, this, AlertView.Style.Alert, (o, position1) -> {
            // Index 0 is the first entry of the button array, the confirm button; any other index
            // does nothing.
            if (position1 == 0) {
                //表示点击了第1个按钮
                bankCardEntities.clear();
                presenter.deleteCardBag(cardBagEntity.getBankId());
            }
        }).show());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before the reload means returning from AddBankCardActivity starts a new
        // collection round and does not mix in old results.
        bankCardEntities.clear();
        presenter.loadCardBags();
    }

    @Override
    public void showCardBags(ArrayList<CardBagEntity.DataBean> entities) {
        // A null or empty list shows the empty view; the adapter keeps whatever it held before.
        if (entities != null && entities.size() > 0){
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            bankCards = new ArrayList<>();
            for (CardBagEntity.DataBean bankCard : entities){
                // The stored number is 3DES-CBC ciphertext decrypted with a fixed key string; the
                // plain number is both what is shown and the key used to match lookup results
                // later.
                String carNo = CryptoUtils.decrypt3DesCbc(bankCard.getBank_no(), "YOUR_CARD_NO_KEY");
                BankCardBean bankCardBean = new BankCardBean(bankCard.getId(), carNo);
                bankCards.add(bankCardBean);
                // One network lookup per card; results may arrive in any order.
                juHePresenter.loadBanks(carNo);
            }
        }else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showAddSuccess() {
        presenter.loadCardBags();
    }

    @Override
    public void showSuccess(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showError5(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showError3(String message) {

    }

    @Override
    public void showBankCard(BankCardEntity bankCardEntity) {
        // With 3 cards, the first two calls only add to the list; the third reaches size 3 and
        // runs the merge.
        bankCardEntities.add(bankCardEntity);
        // once every card's bank info has arrived (in any order), attach each card's id by its number and show the list
        if(bankCardEntities.size() == bankCards.size()){
            for(BankCardBean bankCardBean : bankCards){
                for(BankCardEntity entity : bankCardEntities){
                    // A result whose card number matches no loaded card keeps whatever bank id it
                    // already had.
                    if(bankCardBean.bankNum.equals(entity.getBankCardNo())){
                        entity.setBankId(bankCardBean.bankId);
                    }
                }
            }
            // The adapter gets this same list instance, which is cleared in place on the next
            // reload or delete.
            adapter.setCards(bankCardEntities);
        }
    }

    @Override
    public void showBanks(ArrayList<BankEntity.DataBean> entities, String address) {

    }

    @Override
    public void showAddresses(ArrayList<AddressEntity.DataBean> entities, String message) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = findViewById(R.id.rcv_card_bag);
        emptyStub = findViewById(R.id.vtb_empty);
        backButton = findViewById(R.id.iv_card_back);
        addCardButton = findViewById(R.id.iv_add_card_bag);
        backButton.setOnClickListener(v -> goBack());
        addCardButton.setOnClickListener(v -> openAddCard());
    }

    void goBack(){
        finish();
    }

    void openAddCard(){
        // Adding a card happens in another activity; onResume reloads the list when the user comes
        // back.
        ActivityLauncher.startActivity(this, AddBankCardActivity.class);
    }
}
