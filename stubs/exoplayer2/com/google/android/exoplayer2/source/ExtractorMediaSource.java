// Stand-in for com.google.android.exoplayer2.source.ExtractorMediaSource (ExoPlayer 2.x): one media file
// by Uri; the stand-in player hands the Uri to MediaPlayer, which does the extracting.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Factory {

        /**
         * The data source factory is ignored here; ExoPlayer uses it to read the media.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
