// Stand-in for com.google.android.exoplayer2.source.MediaSource (ExoPlayer 2.x).
package com.google.android.exoplayer2.source;

/**
 * Declares no methods here, unlike ExoPlayer's MediaSource interface.
 */
public interface MediaSource {
}
