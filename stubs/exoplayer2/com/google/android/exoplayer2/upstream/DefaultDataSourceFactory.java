// Stand-in for com.google.android.exoplayer2.upstream.DefaultDataSourceFactory (ExoPlayer 2.x). MediaPlayer
// reads the sources itself, so the factory carries nothing.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {

    /**
     * Both arguments are dropped here; ExoPlayer builds its data sources from them.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
