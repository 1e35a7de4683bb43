// Stand-in for the core of the ad SDK renamed cn.brasavik in the tree (not served): the callback of a download.
package cn.brasavik.sdk.core.utils;

import cn.brasavik.sdk.core.domain.HttpResponse;

import java.io.IOException;

public interface HttpGetBytesCallback {

    void onFailure(IOException e);

    void onResponse(HttpResponse<byte[]> response);
}
