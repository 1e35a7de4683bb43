/*
 * Lists member cards in one of two modes on top of BaseRefreshFragment's paging, with the mode
 * passed as the "type" argument and read in initData before the base setup runs. Rows are fetched
 * through MerCardPresenter, and its results come back through showCardList, which replaces or
 * appends rows. Taps on a row's child views open the recharge, merchant-list or poster screens, or
 * ask the presenter for a QR code. Tapping a row, or the footer's add button, opens
 * MerCardAddActivity, and any activity result triggers a full auto-refresh.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;
import cn.taldalix.xdroidmvp.base.BaseRefreshFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.MerCardBean;
import com.melvoria.housekeeper.mvp.presenter.MerCardPresenter;
import com.melvoria.housekeeper.ui.activity.home.MerCardAddActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardMerListActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardRechargeActivity;
import com.melvoria.housekeeper.ui.activity.home.MerCardShareActivity;
import com.melvoria.housekeeper.ui.adapter.MerCardAdapter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

public class MerCardFragment extends BaseRefreshFragment<MerCardPresenter> {

    /**
     * The mode picks the empty layout and the boolean passed to loadMemberCards; TYPE_NEW is also
     * the fallback when no argument is set.
     */
    public static final int TYPE_EDIT = 1;
    public static final int TYPE_NEW = 0;

    int type;

    /**
     * Stores the mode under "type", the key initData reads back.
     */
    public static MerCardFragment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt("type", type);
        MerCardFragment fragment = new MerCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getEmptyLayoutId() {
        // Only the new-card mode swaps in its own empty layout; any other value keeps the base
        // one.
        if (type == TYPE_NEW)
            return R.layout.mercard_empty;
        return super.getEmptyLayoutId();
    }

    @Override
    public void loadMoreData() {
        // Any value other than TYPE_NEW, including TYPE_EDIT, loads with false; page is kept by
        // the base class.
        if (type == TYPE_NEW)
            getPresenter().loadMemberCards(true, page);
        else
            getPresenter().loadMemberCards(false, page);
    }

    @Override
    public void initData(Bundle state) {
        // Type is read before super.initData so getEmptyLayoutId and loadMoreData already see the
        // requested kind if super.initData calls them. A missing "type" key falls back to
        // TYPE_NEW.
        type = getArguments().getInt("type", TYPE_NEW);
        super.initData(state);

        // Keeps the footer, and with it the add button, showing alongside the empty view when
        // there are no cards, while the header stays hidden.
        adapter.setHeaderFooterEmpty(false, true);

        View footer = LayoutInflater.from(activity).inflate(R.layout.footer_mer_card_list, null);
        footer.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MerCardAddActivity.class);
                // Request code 1001 is not checked later, since onActivityResult refreshes on
                // every result.
                startActivityForResult(intent, 1001);
            }
        });
        adapter.setFooterView(footer);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the fragment's adapter field rather than the callback
                // parameter, then cast to the card row type.
                MerCardBean.RowsBean item = (MerCardBean.RowsBean) MerCardFragment.this.adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_card_recharge: {
                        Bundle bundle = new Bundle();
                        // Recharge gets both the mate id and the card id, the merchant list only
                        // the mate id, and the poster screen the card id under "card_id".
                        bundle.putInt("memberCardMateId", item.getMemberCardMateId());
                        bundle.putString("cardId", item.getCardId());
                        ActivityLauncher2.startActivity(bundle, MerCardRechargeActivity.class);
                        break;
                    }
                    case R.id.tv_mer:
                        Bundle bundle = new Bundle();
                        bundle.putInt("memberCardMateId", item.getMemberCardMateId());
                        ActivityLauncher2.startActivity(bundle, MerCardMerListActivity.class);
                        break;
                    case R.id.tv_poster:
                        bundle = new Bundle();
                        bundle.putString("card_id", item.getCardId());
                        ActivityLauncher2.startActivity(bundle, MerCardShareActivity.class);
                        break;
                    case R.id.tv_wx:
                        getPresenter().createQrcode(item.getCardId());
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MerCardBean.RowsBean item = (MerCardBean.RowsBean) MerCardFragment.this.adapter.getItem(position);
                Intent intent = new Intent(getContext(), MerCardAddActivity.class);
                // Unlike the footer button, this passes 1 as "type" and the tapped card as "data".
                intent.putExtra("type", 1);
                intent.putExtra("data", item);
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MerCardAdapter();
    }

    @Override
    public MerCardPresenter createPresenter() {
        return new MerCardPresenter();
    }

    /**
     * On refresh the page replaces the list, and on load more it is appended; load more is
     * switched off only when the adapter holds exactly total rows and no footer is attached. For
     * example, with total 25 and 25 rows loaded but a footer set, loading stays enabled.
     */
    public void showCardList(MerCardBean data) {
        if (!isLoadMore)
            adapter.setNewData(data.getRows());
        else
            adapter.addData(data.getRows());

        int total = data.getTotal();
        // A total of 0 returns early, leaving the load-more setting unchanged.
        if (total == 0)
            return;
        if (adapter.getData().size() == total) {
            boolean noFooter = adapter.getFooterLayoutCount() == 0;
            if (noFooter) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Shares the given URL to WeChat through JShare with fixed title and text; the null callback
     * means the share result is not reported back here.
     */
    public void shareToWechat(String url) {
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle("share_title");
        shareParams.setText("share_text");
        shareParams.setShareType(3);
        shareParams.setUrl(url);

        JShareInterface.share(Wechat.Name, shareParams, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes after every result, whatever the request or result code, including a cancelled
        // screen.
        refreshLayout.autoRefresh();
    }
}
