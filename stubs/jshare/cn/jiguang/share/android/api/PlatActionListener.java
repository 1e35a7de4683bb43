// Stand-in for cn.jiguang.share.android.api.PlatActionListener (JShare SDK): how a share ends.
package cn.jiguang.share.android.api;

public interface PlatActionListener {

    void onError(Platform platform, int action, int errorCode, Throwable error);
}
