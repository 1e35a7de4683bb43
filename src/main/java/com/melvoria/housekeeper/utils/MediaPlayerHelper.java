/*
 * Plays a queue of audio URIs through one shared ExoPlayer reached via getInstance. play creates
 * the player and a concatenating source on first use and turns each URI into an extractor source.
 * If the player is idle or ended, those sources replace the queue and playback restarts; otherwise
 * they are appended to the queue already playing. release frees the player and nulls it, so the
 * next play builds a new player and a fresh queue. The inner listener only logs errors and state
 * changes.
 */
package com.melvoria.housekeeper.utils;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerHelper {

    private SimpleExoPlayer player;

    private PlayerEventListener playerListener;

    /**
     * Queue shared across play calls and handed to prepare, so adding to it during playback
     * extends the playlist without preparing again.
     */
    ConcatenatingMediaSource mediaSource;

    //静态内部类实现单例，懒汉模式
    public static final MediaPlayerHelper getInstance() {
        return SingletonHolder.instance;
    }

    private MediaPlayerHelper() {
    }

    /**
     * The holder class loads only on the first getInstance call, so the instance is created
     * lazily, and class initialisation runs that creation once.
     */
    private static class SingletonHolder {
        private static final MediaPlayerHelper instance = new MediaPlayerHelper();
    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            cn.taldalix.xdroidmvp.log.Logger2.d(error.toString());
            error.printStackTrace();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            String stateString;
            switch (playbackState) {
                case Player.STATE_IDLE:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case Player.STATE_BUFFERING:
                    stateString = "ExoPlayer.STATE_BUFFERING - 加载中";
                    break;
                case Player.STATE_READY:
                    stateString = "ExoPlayer.STATE_READY - 播放中";
                    break;
                case Player.STATE_ENDED:
                    stateString = "ExoPlayer.STATE_ENDED - 播放完成";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }
            LogUtils.d("changed state to " + stateString);


        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void play(Context context, List<Uri> uris) {
        if (uris == null) {
            return;
        }
        if(player == null){
            player = ExoPlayerFactory.newSimpleInstance(context);
            player.setPlaybackParameters(new PlaybackParameters(1f,1f));
            player.addListener(new PlayerEventListener());
            mediaSource = new ConcatenatingMediaSource();
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "audio/mpeg");

        // This local shadows the field, which is why the queue below is reached as
        // this.mediaSource.
        MediaSource mediaSource;

        List<MediaSource> mediaSources = new ArrayList<>();

        for (int i = 0; i < uris.size(); i++) {
            Uri mp3Uri = uris.get(i);
            LogUtils.d("uri：" + mp3Uri.getPath());
            mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(mp3Uri);
            mediaSources.add(mediaSource);
        }


        // When idle (never prepared, or newly created after release) or ended, the old items are
        // dropped and the new list becomes the whole queue. For example, after a two-track queue
        // ends, play with one URI prepares a one-track queue. In any other state the new items are
        // queued behind what is playing.
        if (player.getPlaybackState() == Player.STATE_IDLE || player.getPlaybackState() == Player.STATE_ENDED) {
        this.mediaSource.clear();
            this.mediaSource.addMediaSources(mediaSources);

        player.setPlayWhenReady(true);
            LogUtils.d("开始播放");
        player.prepare(this.mediaSource);
        } else {
            if (this.mediaSource != null) {
                this.mediaSource.addMediaSources(mediaSources);
        }
        }
    }
}
