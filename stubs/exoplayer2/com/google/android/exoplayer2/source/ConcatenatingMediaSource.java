// Stand-in for com.google.android.exoplayer2.source.ConcatenatingMediaSource (ExoPlayer 2.x): a queue of
// sources played one after another; it may grow while it plays.
package com.google.android.exoplayer2.source;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConcatenatingMediaSource implements MediaSource {

    private final List<MediaSource> sources = new CopyOnWriteArrayList<>();

    public void addMediaSources(Collection<MediaSource> mediaSources) {
        sources.addAll(mediaSources);
    }

    public void clear() {
        sources.clear();
    }

    public int getSize() {
        return sources.size();
    }

    public MediaSource getMediaSource(int index) {
        return sources.get(index);
    }
}
