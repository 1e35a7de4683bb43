// Stand-in for the Baidu mobads ad SDK (com.baidu.mobads.sdk.api, not served): a template-rendered feed ad. None is ever
// loaded here; the methods are what the adapter calls on one.
package com.baidu.mobads.sdk.api;

import android.view.View;

public class ExpressResponse extends BiddingAd {

    public interface ExpressInteractionListener {
        void onAdExposed();

        void onAdClick();

        void onAdUnionClick();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeWindowClose();

        void onDislikeItemClick(String reason);
    }

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    private ExpressInteractionListener interactionListener;
    private ExpressDislikeListener dislikeListener;
    private ExpressCloseListener closeListener;

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setAdCloseListener(ExpressCloseListener listener) {
        this.closeListener = listener;
    }

    /** There is no rendered ad to hand out. */
    public View getExpressAdView() {
        return null;
    }

    public boolean isAdAvailable() {
        return false;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onAdRenderFail(null, "no ad loaded", -1);
        }
    }
}
