// Stand-in for com.google.android.exoplayer2.ExoPlaybackException (ExoPlayer 2.x).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * Only a message is carried here, while ExoPlayer's exception also records its type, such as a
     * source or renderer error.
     */
    public ExoPlaybackException(String message) {
        super(message);
    }
}
