// Stand-in for com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener (PictureSelector v3): a
// compress engine reports each source and its result through it.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {

    /** resultPath null keeps the source as it is. */
    void onCallback(String srcPath, String resultPath);
}
