package com.effect.incall.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A looping video view on the platform player that reports its play state; one plays at a time. */
public class SmallVideoView extends VideoView {
    public static SmallVideoView currentView;
    private OnPlayStateListener listener;

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        this.listener = listener;
    }

    public void play(String path) {
        if (currentView != null && currentView != this) {
            currentView.stopPlayback();
        }
        currentView = this;
        if (listener != null) {
            listener.onPrepare();
        }
        setOnPreparedListener(player -> {
            player.setLooping(true);
            start();
            if (listener != null) {
                listener.onStart();
            }
        });
        setVideoPath(path);
    }

    /** Duration in milliseconds, known once the player is prepared. */
    public long getVideoDuration() {
        return getDuration();
    }

    public interface OnPlayStateListener {
        void onStart();

        void onStop();

        void onPrepare();
    }
}
