/*
 * Runs a sale-record search for the owning fragment's merchant with the keyword captured at
 * construction when button 0 is picked; any other position does nothing.
 */
package com.melvoria.housekeeper.ui.fragment;

import com.bigkoo.alertview.OnItemClickListener;

class ConfirmDeleteListener implements OnItemClickListener {
    final SaleRecordFragment fragment;
    final String keyword;

    ConfirmDeleteListener(final SaleRecordFragment outer, final String keyword) {
        this.fragment = outer;
        this.keyword = keyword;
    }

    @Override
    public void onItemClick(Object o, int position) {
        // the first button is the confirm button
        if (position == 0)
            fragment.presenter.loadSaleRecords(fragment.merchantId,keyword);
    }
}
