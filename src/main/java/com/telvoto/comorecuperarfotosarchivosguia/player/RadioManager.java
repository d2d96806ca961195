/*
 * Wraps one MediaPlayer for radio streams. play releases any previous player and starts an
 * asynchronous prepare, and the player's listeners report PLAYING, IDLE or ERROR. playOrPause,
 * resume and stop move between the states. The ad callbacks pause the stream while a full-screen
 * ad shows and resume it afterwards only if they paused it. The repository's radioActive flag is
 * set on play and cleared on completion, stop and error, so ContentRepository.instance must exist
 * before those calls.
 */
package com.telvoto.comorecuperarfotosarchivosguia.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.gms.ads.FullScreenContentCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import data.ContentRepository;

/**
 * Plays one radio stream at a time and posts each change of state as a "PlaybackStatus_*" string on
 * the event bus. It also pauses the radio while a full-screen ad shows.
 */
public final class RadioManager implements FullScreenContentCallback {

    public static RadioManager instance;

    private final Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Kept after release, so resume can start the same stream again.
     */
    private String streamUrl;
    /**
     * Set only by a pause and cleared by release, so resume never calls start on a released
     * player.
     */
    private boolean paused;
    private boolean pausedForAd;

    public RadioManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void play(String url) {
        // Only one player exists at a time; the old one is released before the new one is made.
        release();
        streamUrl = url;
        ContentRepository.instance.radioActive = true;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> {
            player.start();
            post("PlaybackStatus_PLAYING");
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            fail();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        mediaPlayer.setOnCompletionListener(player -> {
            release();
            ContentRepository.instance.radioActive = false;
            post("PlaybackStatus_IDLE");
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url));
            // LOADING is posted before the prepare starts, so subscribers see it before PLAYING.
            post("PlaybackStatus_LOADING");
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            // A bad URI or an unreadable source posts ERROR at once, with no prepare.
            fail();
        }
    }

    /**
     * Pauses the given stream when it is the one playing, else plays it.
     */
    public void playOrPause(String url) {
        // A different URL, or the same one when it is not playing, starts that stream from the
        // beginning.
        if (url.equals(streamUrl) && mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            post("PlaybackStatus_PAUSED");
        } else {
            play(url);
        }
    }

    /**
     * Goes on with a paused stream, or starts the last stream again once it has stopped.
     */
    public void resume() {
        if (paused) {
            paused = false;
            mediaPlayer.start();
            post("PlaybackStatus_PLAYING");
        } else if (mediaPlayer == null && streamUrl != null) {
            play(streamUrl);
        }
    }

    public void stop() {
        release();
        ContentRepository.instance.radioActive = false;
        post("PlaybackStatus_STOPPED");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // The stream is playing here, so playOrPause pauses it rather than restarting it.
            playOrPause(streamUrl);
            pausedForAd = true;
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (pausedForAd) {
            pausedForAd = false;
            // Undoes only the pause made in onAdShowedFullScreenContent.
            resume();
        }
    }

    private void fail() {
        release();
        ContentRepository.instance.radioActive = false;
        post("PlaybackStatus_ERROR");
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }

    private void post(String status) {
        EventBus.getDefault().post(status);
    }
}
