/*
 * Lists rate entries. initView attaches this screen to the presenter, sets up an initially empty
 * list with 1 dp spacing between items, and starts the request. Its result arrives in showRate,
 * which replaces the list contents.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.RateEntity;
import com.melvoria.housekeeper.mvp.model.entities.SignatureEntity;
import com.melvoria.housekeeper.mvp.presenter.SignatureInfoPresenter;
import com.melvoria.housekeeper.ui.adapter.RateAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;

import java.util.ArrayList;

import contract.SignatureContract;

public class RateActivity extends BaseActivity implements SignatureContract.View2 {



    SignatureInfoPresenter presenter = new SignatureInfoPresenter();
    RecyclerView recyclerView;


    RateAdapter adapter;

    @Override
    public void bindUI(View rootView) {
        recyclerView = findViewById(R.id.rv);
    }



    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        presenter.attachView(this);

        // Starts with an empty list so the adapter has data to bind before the first response
        // arrives.
        adapter = new RateAdapter(new ArrayList<>(0));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 1)));
        adapter.bindToRecyclerView(recyclerView);

        presenter.submitSignature();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_rate;
    }


    @Override
    public void showRate(RateEntity.DataBean rate) {
        // Each response replaces the whole list with the entries from getStlmList.
        adapter.setNewData(rate.getStlmList());
    }

    @Override
    public void showUploadError(String error) {

    }

    @Override
    public void showSignature(SignatureEntity.DataBean dataBean) {

    }
}
