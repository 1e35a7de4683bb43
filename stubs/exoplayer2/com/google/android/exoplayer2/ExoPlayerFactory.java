// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer 2.x).
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer(context);
    }
}
