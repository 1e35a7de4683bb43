/*
 * Records the Kuaishou app download progress of a NativeAdInfoWrapper in its downloadState field:
 * 1 for idle, 2 for in progress, 3 for finished, 4 for installed.
 */
package cn.jiguang.jgssp.adapter.ksad.nativead;

import com.kwad.sdk.api.KsAppDownloadListener;

class KsDownloadStateListener implements KsAppDownloadListener {
    KsDownloadStateListener(NativeAdInfoWrapper wrapper) {
        this.owner = wrapper;
    }

    final NativeAdInfoWrapper owner;

    @Override
    public void onIdle() {
        owner.downloadState = 1;
    }

    /**
     * Start and failure leave the state unchanged; only a later progress or idle callback moves
     * it.
     */
    @Override
    public void onDownloadStarted() {

    }

    @Override
    public void onProgressUpdate(int percent) {
        owner.downloadState = 2;
    }

    @Override
    public void onDownloadFinished() {
        owner.downloadState = 3;
    }

    @Override
    public void onDownloadFailed() {

    }

    @Override
    public void onInstalled() {
        owner.downloadState = 4;
    }

}
