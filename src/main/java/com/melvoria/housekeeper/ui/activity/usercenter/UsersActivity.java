/*
 * Shows the merchant accounts saved at login and lets the user switch to one of them. initData
 * reads the list from serialized storage, shows it and adds a search header. When the list holds
 * exactly one entry, initData enters it directly. The header filters by merchant code or name when
 * the search key is pressed and shows the full list again once the field is cleared. Choosing a
 * merchant notifies the presenter, stores that merchant's login data and credentials, and restarts
 * MainActivity.
 */
package com.melvoria.housekeeper.ui.activity.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.UsersPresenter;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.ui.adapter.UsersAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;

import crypto.CryptoUtils;

import app.common.AppConfig;
import app.common.LoginSession;

public class UsersActivity extends BaseRefreshActivity<UsersPresenter> {

    /**
     * The full list read in initData. filterUsers never changes it, only what the adapter shows.
     */
    ArrayList<LoginEntity.DataBean> userList;
    /**
     * Empty means no filter. It is set only on a search action or when the field is cleared.
     */
    String searchKeyword = "";

    private void setupSearchView() {
        View header = LayoutInflater.from(this).inflate(R.layout.header_search, null);
        TextView searchView = header.findViewById(R.id.et_search);
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Filtering runs only on the keyboard's search action, not on each keystroke.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(searchView);
                    searchKeyword = searchView.getText().toString().trim();
                    filterUsers();
                    return true;
                }
                return false;
            }
        });
        searchView.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Clearing the field resets the filter at once, without a search press.
                if(TextUtils.isEmpty(s)){
                    KeyboardUtils.hideSoftInput(searchView);
                    searchKeyword = "";
                    filterUsers();
                }
            }
        });
        setHeaderView(header);
    }

    /**
     * Builds a fresh list from userList each time. A row matches when its merchant code or name
     * contains the keyword, with case counting. For example, keyword "12" matches code "A123".
     * Null rows and empty codes or names never match. With no keyword or no list, userList is
     * shown whole.
     */
    private void filterUsers() {
        ArrayList<LoginEntity.DataBean> showList = new ArrayList<>();
        if(!TextUtils.isEmpty(searchKeyword) && userList != null){
            for (LoginEntity.DataBean loginRsDto : userList) {
                if(loginRsDto==null){
                    continue;
                }
                boolean matchCode = TextUtils.isEmpty(loginRsDto.getMerCode()) ? false : loginRsDto.getMerCode().contains(searchKeyword);
                boolean matchName = TextUtils.isEmpty(loginRsDto.getMerchantName()) ? false : loginRsDto.getMerchantName().contains(searchKeyword);
                if(matchCode || matchName){
                    showList.add(loginRsDto);
                }
            }
            adapter.setNewData(showList);
        } else {
            adapter.setNewData(userList);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleBar.getTitleTextView().setText("切换商家");
        setLoadEnabled(false, false);

        // Read from the "LOGIN_DATA_LIST" entry, and that list is also the base every filter
        // starts from.
        userList = (ArrayList<LoginEntity.DataBean>) PreferenceStore.readSerializable("LOGIN_DATA_LIST");
        adapter.setNewData(userList);

        setupSearchView();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, which holds the list now shown,
                // filtered or not, so the position maps to the visible row.
                LoginEntity.DataBean loginRsDto = (LoginEntity.DataBean) UsersActivity.this.adapter.getItem(position);
                selectUser(loginRsDto);
            }
        });

        // A single merchant is selected right away
        if(userList !=null && userList.size()==1){
            selectUser(userList.get(0));
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void requestData() {

    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new UsersAdapter();
    }

    public void selectUser(LoginEntity.DataBean loginRsDto) {
        // saveUserAndEnter runs right away, without waiting for the presenter call to report back.
        getPresenter().loadLoginUser(loginRsDto);
        saveUserAndEnter(loginRsDto);
    }

    public void saveUserAndEnter(LoginEntity.DataBean loginEntity) {
        String muserName = "";

        if(!TextUtils.isEmpty(loginEntity.getUsername())){
            // Stored 3DES-CBC encrypted, the form the password screens decrypt. An empty username
            // stores an empty string.
            muserName = CryptoUtils.encrypt3DesCbcText(loginEntity.getUsername(), "YOUR_USERNAME_CIPHER_KEY");
        }
        PreferenceStore.putPreference(AppConfig.userNameKey,muserName);
        // The encrypted name also serves as the push alias, with sequence 0.
        JPushInterface.setAlias(this,0,muserName);
        PreferenceStore.putPreference(AppConfig.merchantNoKey,loginEntity.getMerchantNo());

        LoginSession.saveLoginData(loginEntity);
        SPUtils.getInstance().put("HOME_TIP_INFO",loginEntity.getContent());
        HashMap<String, Object> params = new HashMap<>();
        params.put("from","login");
        // Any existing MainActivity is removed before a new one starts with from=login.
        // LoginActivity is then removed, and this screen finishes.
        ActivityLauncher2.removeActivity(MainActivity.class);
        ActivityLauncher.startActivityWithExtras(this, MainActivity.class,params);
        ActivityLauncher2.removeActivity(LoginActivity.class);
        finish();
    }

    @Override
    public UsersPresenter createPresenter() {
        return new UsersPresenter();
    }
}
