/*
 * Runnable that HomeNewFragment posts to the UI thread when a banner with a usable link is tapped;
 * it starts WebActivity with that link under "url" and type 2.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;

import com.melvoria.housekeeper.ui.activity.home.WebActivity;

class OpenWebRunnable implements Runnable {
    final HomeNewFragment fragment;
    final String url;

    OpenWebRunnable(HomeNewFragment homeNewFragment, String str) {
        this.fragment = homeNewFragment;
        this.url = str;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.fragment.getActivity(), (Class<?>) WebActivity.class);
        intent.putExtra("url", this.url);
        intent.putExtra("type", 2);
        this.fragment.startActivity(intent);
    }
}
