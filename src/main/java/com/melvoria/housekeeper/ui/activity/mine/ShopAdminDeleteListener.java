/*
 * Handles the delete confirmation dialog for one admin, identified by the shopSn captured when the
 * row was tapped.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import com.bigkoo.alertview.OnItemClickListener;

class ShopAdminDeleteListener implements OnItemClickListener{
    final MineShopAdminActivity activity;
    final String shopSn;

    ShopAdminDeleteListener(final MineShopAdminActivity activity, final String shopSn) {
        this.activity = activity;
        this.shopSn = shopSn;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Index 1 is the "删除" button in the dialog's {"取消", "删除"} array; index 0 (cancel) does
        // nothing.
        if (position == 1) {
            activity.presenter.loadShopAdmins(shopSn);
        }
    }
}
