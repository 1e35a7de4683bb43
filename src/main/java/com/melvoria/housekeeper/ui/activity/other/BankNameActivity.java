/*
 * Shows a searchable list of banks and hands the tapped bank to whoever listens on the event bus.
 * initView registers the side-bar and search-box listeners, attaches the presenter and sends the
 * request; showBanks then turns the result into LabelBean rows, keeps the full list in bankList
 * and creates the layout manager and SortAdapter. Until that happens, the letter jump and
 * filterData do nothing because they check for the adapter. Tapping a row posts a BankInfoEvent
 * with the bank's name and code and finishes the activity.
 */
package com.melvoria.housekeeper.ui.activity.other;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.BankInfoEvent;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.ui.activity.other.adapter.SortAdapter;
import com.melvoria.housekeeper.utils.PinyinComparator;
import com.melvoria.housekeeper.utils.LabelBean;
import com.melvoria.housekeeper.utils.PinyinUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ClearEditText;
import com.melvoria.housekeeper.view.SimpleTextWatcher;
import com.melvoria.housekeeper.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import contract.BankCardContract;

import org.greenrobot.eventbus.EventBus;

public class BankNameActivity extends BaseActivity implements BankCardContract.View2 {
    RecyclerView recyclerView;
    SideBar sideBar;
    TextView dialogText;
    ClearEditText filterEdit;
    private View backView;
    private JuHePresenter presenter = new JuHePresenter();
    private SortAdapter sortAdapter;

    /**
     * Full, unfiltered bank rows built by buildSortEntities; null until showBanks runs, and the
     * list shown again when the search box is cleared.
     */
    private List<LabelBean> bankList;

    LinearLayoutManager layoutManager;
    private PinyinComparator pinyinComparator;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_name;
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = findViewById(R.id.recyclerView);
        sideBar = findViewById(R.id.sideBar);
        dialogText = findViewById(R.id.dialog);
        filterEdit = findViewById(R.id.filter_edit);

        backView = findViewById(R.id.iv_all_back);
        backView.setOnClickListener(view -> closeActivity());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        pinyinComparator = new PinyinComparator();

        //设置右侧SideBar触摸监听
        sideBar.setTextView(dialogText);
        // Touching a letter jumps to the first row whose remark starts with it; the position is -1
        // when the adapter does not exist yet or no bank has that initial, and then nothing
        // scrolls.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = sortAdapter == null ? -1 : sortAdapter.getPositionForLetter(s.charAt(0));
                if (position != -1 && layoutManager != null) {
                    // Offset 0 puts that row, with its section tag, at the top of the list.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }

            }
        });

        //根据输入框输入值的改变来过滤搜索
        filterEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }
        });

        presenter.attachView(this);
        presenter.addBankCard("", "", "", "2");

    }


    /**
     * 根据输入框中的值来过滤数据并更新RecyclerView
     *
     * @param filterStr
     */
    private void filterData(String filterStr){
        // Typing before the banks have arrived is ignored, since there is neither a list to search
        // nor an adapter to update.
        if (bankList == null || sortAdapter == null) {
            return;
        }
        List<LabelBean> filterDateList = new ArrayList<>();

        // An empty query shows the full list itself, not a copy, so the sort below reorders
        // bankList in place.
        if(TextUtils.isEmpty(filterStr)){
            filterDateList = bankList;
        }else{
            filterDateList.clear();
            for(LabelBean sortModel : bankList){
                String name = sortModel.getUnit();
                // A bank matches if its name contains the query, or if its pinyin abbreviation
                // starts with the query as typed, lowercased or uppercased; for example, if an
                // abbreviation were "ZSYH", both "ZS" and "zs" would match.
                if(name.indexOf(filterStr.toString()) != -1 || PinyinUtils.toPinyinAbbr(name).startsWith(filterStr.toString())
                        || PinyinUtils.toPinyinAbbr(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.toPinyinAbbr(name).toUpperCase().startsWith(filterStr.toString())){
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        // The adapter redraws every row, which also recomputes the section tags for the filtered
        // set.
        sortAdapter.updateList(filterDateList);
    }


    @Override
    public void showSuccess(String msg) {
        ToastHelper.showShort("获取银行信息出错，请重试");
    }

    @Override
    public void showError3(String msg) {

    }

    @Override
    public void showAddresses(ArrayList<AddressEntity.DataBean> addressList, String msg) {

    }

    /**
     * 返回银行数据，转成对应的列表数据
     *
     * @param list 银行列表
     * @param msg
     */
    @Override
    public void showBanks(ArrayList<BankEntity.DataBean> list, String msg) {
        //转化成列表对象
        bankList = buildSortEntities(list);

        // The layout manager and adapter are created only here, once data exists, which is what
        // lets the side-bar and filter listeners start working.
        layoutManager = new LinearLayoutManager(BankNameActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sortAdapter = new SortAdapter(BankNameActivity.this, bankList);
        recyclerView.setAdapter(sortAdapter);

        sortAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, LabelBean entity) {
                // The bank name is the event's first argument and the bank code the second;
                // finishing right after closes this screen once the choice is sent.
                EventBus.getDefault().post(new BankInfoEvent(entity.getUnit(), entity.getLabel()));
                finish();
            }
        });

    }

    @Override
    public void showBankCard(BankCardEntity addressList) {

    }

    /**
     * 把银行实体转成实现了列表对象接口的实体
     *
     * @param list
     * @return
     */
    private List<LabelBean> buildSortEntities(ArrayList<BankEntity.DataBean> list){
        // Each bank becomes one LabelBean with unit set to its name, label to its code and remark
        // to a section letter taken from the first character of the name's pinyin.
        List<LabelBean> dateList = new ArrayList<>();
        for(int i = 0; i < list.size(); i++) {
            LabelBean entity = new LabelBean();
            entity.setUnit(list.get(i).getBankName());
            entity.setLabel(list.get(i).getBankCode());
            //汉字转换成拼音
            String pinyin = PinyinUtils.toPinyin(list.get(i).getBankName());
            // The pinyin must be non-empty here or substring throws. A name whose pinyin begins
            // with "z" gets remark "Z"; one starting with a digit or symbol fails the [A-Z] test
            // and is grouped under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if(sortString.matches("[A-Z]")){
                entity.setRemark(sortString.toUpperCase());
            }else{
                entity.setRemark("#");
            }

            dateList.add(entity);
        }
        return dateList;
    }

    void closeActivity() {
        this.finish();
    }


}
