/*
 * Because no call ever sets the state to 1, pause and resume never change it or notify the
 * play-state listener. Playback queries return fixed values: a duration of 0 and a 16:9 ratio.
 * Seeking only stores the position, which reset and complete set back to 0.
 */
package com.netease.lottery.nei_player;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the player of the outside video/audio player SDK that the scheme page's audio and
 * video views drive (no such SDK is served). Plain: it keeps the listeners, the attached view and a
 * state, and plays nothing: start/play report an error to the error listener and the state stays
 * idle (0). States as the views read them: 0 idle, 1 playing, 2 paused, 3 finished.
 */
public class VideoPlayer {
    private VideoInfoListener infoListener;
    private PlayProgressListener progressListener;
    private BufferProgressListener bufferListener;
    private VideoErrorListener errorListener;
    private VideoStateListener stateListener;
    private VideoSizeListener sizeListener;
    private PlayStateListener playStateListener;
    private PlayerView playerView;
    private SurfaceTexture surface;
    private int state;
    private boolean prepared;
    private boolean released;
    private long position;

    public void attach(PlayerView view) {
        playerView = view;
    }

    public void attachPlayerView(PlayerView view) {
        playerView = view;
    }

    public void setListeners(VideoInfoListener info, PlayProgressListener progress, BufferProgressListener buffer,
                             VideoErrorListener error, VideoStateListener videoState, VideoSizeListener size,
                             PlayStateListener playState) {
        infoListener = info;
        progressListener = progress;
        bufferListener = buffer;
        errorListener = error;
        stateListener = videoState;
        sizeListener = size;
        playStateListener = playState;
    }

    public void setSurface(SurfaceTexture surfaceTexture) {
        surface = surfaceTexture;
    }

    public void prepare() {
        released = false;
    }

    public void play(boolean requestAudioFocus) {
        unavailable();
    }

    public void start(boolean assumeUnmetered) {
        released = false;
        unavailable();
    }

    private void unavailable() {
        prepared = false;
        state = 0;
        if (errorListener != null) {
            errorListener.onError(new NEIVideoErrorInfo(-1, 0));
        }
    }

    public void retry() {
        unavailable();
    }

    public void pause() {
        if (state == 1) {
            state = 2;
            if (playStateListener != null) playStateListener.onPlayStateChanged(2);
        }
    }

    public void resume() {
        if (state == 2) {
            state = 1;
            if (playStateListener != null) playStateListener.onPlayStateChanged(1);
        }
    }

    public void stop() {
        state = 0;
    }

    public void reset() {
        state = 0;
        position = 0;
    }

    public void complete() {
        state = 0;
        position = 0;
    }

    public void release() {
        state = 0;
        released = true;
        surface = null;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
    }

    public void seekPreview(long positionMs) {
    }

    public boolean isPlaying() {
        return state == 1;
    }

    public boolean isPaused() {
        return state == 2;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isReleased() {
        return released;
    }

    public int getState() {
        return state;
    }

    public int getPlaybackState() {
        return state;
    }

    public long getDuration() {
        return 0L;
    }

    public long getPosition() {
        return position;
    }

    public float getVideoRatio() {
        return 16f / 9f;
    }
}
