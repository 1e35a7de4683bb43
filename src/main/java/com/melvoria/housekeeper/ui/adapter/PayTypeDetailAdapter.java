/*
 * Backs a four-page pager in which each page is a PayTypeFragment for one payment category of a
 * deal-detail classification. The page order is fixed: 0 is the CONSUME entry, 1 ALIPAY, 2 WECHAT
 * and 3 UNIONPAY. All four entries come from the one ClassificationBean passed to the constructor.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melvoria.housekeeper.mvp.model.entities.DealDetailEntity;
import com.melvoria.housekeeper.ui.adapter.base.FragmentPagerAdapter;
import com.melvoria.housekeeper.ui.fragment.PayTypeFragment;

public class PayTypeDetailAdapter extends FragmentPagerAdapter {

    /**
     * The source of every page's data, read again each time getItem builds a fragment.
     */
    DealDetailEntity.DataBean.ClassificationBean classification;

    public PayTypeDetailAdapter(FragmentManager fm, DealDetailEntity.DataBean.ClassificationBean classification) {
        super(fm);
        this.classification = classification;
    }

    @Override
    public int getCount() {
        // Must match the four cases in getItem; adding a page means changing both places together.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        // Starts as the CONSUME entry, so a position outside 0–3 still produces a fragment showing
        // that entry.
        DealDetailEntity.DataBean.ClassificationBean.PayTypeEntity typeEntity = classification.getCONSUME();
        switch (position){
            case 0:
                typeEntity = classification.getCONSUME();
                break;
            case 1:
                typeEntity = classification.getALIPAY();
                break;
            case 2:
                typeEntity = classification.getWECHAT();
                break;
            case 3:
                typeEntity = classification.getUNIONPAY();
                break;
        }
        return PayTypeFragment.newInstance(typeEntity);
    }
}
