package com.bridabex.nebulanotes.launch;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The device's loudspeaker (robolectric.properties): an AudioTrack plays its frames in real time
 * while it plays, where Robolectric's counts every frame written as played at once (a player ran a
 * whole file in a moment). Real time, as media3's player reckons its position between readings.
 */
@Implements(AudioTrack.class)
public class Loudspeaker extends ShadowAudioTrack {
    @RealObject
    private AudioTrack track;
    private long playedMs;
    private long since = -1;

    private static long now() {
        return System.nanoTime() / 1000000;
    }

    private long played() {
        return playedMs + (since < 0 ? 0 : now() - since);
    }

    @Implementation
    @Override
    protected void play() {
        super.play();
        since = now();
    }

    @Implementation
    protected void native_pause() {
        playedMs = played();
        since = -1;
    }

    @Implementation
    protected void native_stop() {
        native_pause();
    }

    @Implementation
    @Override
    protected void flush() {
        super.flush();
        playedMs = 0;
        since = since < 0 ? -1 : now();
    }

    @Implementation
    @Override
    protected int getPlaybackHeadPosition() {
        return (int) Math.min(super.getPlaybackHeadPosition(), played() * track.getSampleRate() / 1000);
    }
}
