package com.calrizo.view.ids;

import com.calrizo.R;

public interface InterstitialActivityIds {

    public int layoutInterstitialActivity = R.layout.calrizo_activity_interstitial;
    /**
     * Shared calrizo_fl_container id, equal in value to the reward and flow ones.
     */
    public int container = R.id.calrizo_fl_container;
}
