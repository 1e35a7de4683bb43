// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer 2.x) on android.media.MediaPlayer:
// plays the sources of a ConcatenatingMediaSource one after another, including sources added while it
// plays, and reports its state changes and errors to the listeners.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private PlaybackParameters playbackParameters = new PlaybackParameters(1f, 1f);
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private MediaSource source;
    private int index;
    private MediaPlayer mediaPlayer;

    SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        // The new speed and pitch take effect here only when the next item is prepared, while
        // ExoPlayer applies them to the current playback at once.
        playbackParameters = parameters;
    }

    /**
     * Listeners are not told here, while ExoPlayer calls onPlayerStateChanged whenever
     * playWhenReady changes.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && state == STATE_READY) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    /** Starts over with the first item of source. */
    public void prepare(MediaSource source) {
        this.source = source;
        index = 0;
        playCurrent();
    }

    private int size() {
        return source instanceof ConcatenatingMediaSource ? ((ConcatenatingMediaSource) source).getSize() : 1;
    }

    private MediaSource item(int i) {
        return source instanceof ConcatenatingMediaSource ? ((ConcatenatingMediaSource) source).getMediaSource(i) : source;
    }

    private void playCurrent() {
        releasePlayer();
        if (index >= size()) {
            setState(STATE_ENDED);
            return;
        }
        setState(STATE_BUFFERING);
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            // Only ExtractorMediaSource items can play here, since any other kind fails this cast
            // and is reported as a player error, while ExoPlayer plays any media source.
            player.setDataSource(context, ((ExtractorMediaSource) item(index)).getUri());
        } catch (IOException | RuntimeException e) {
            fail(e.toString());
            return;
        }
        player.setOnPreparedListener(p -> {
            p.setPlaybackParams(new PlaybackParams().setSpeed(playbackParameters.speed).setPitch(playbackParameters.pitch));
            setState(STATE_READY);
            if (playWhenReady) {
                p.start();
            }
        });
        player.setOnCompletionListener(p -> {
            index++;
            playCurrent();
        });
        player.setOnErrorListener((p, what, extra) -> {
            fail("MediaPlayer error " + what + "/" + extra);
            return true;
        });
        player.prepareAsync();
    }

    private void fail(String message) {
        releasePlayer();
        setState(STATE_IDLE);
        ExoPlaybackException error = new ExoPlaybackException(message);
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerError(error);
            }
        });
    }

    private void setState(int newState) {
        state = newState;
        handler.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, newState);
            }
        });
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void release() {
        releasePlayer();
        listeners.clear();
        state = STATE_IDLE;
    }
}
