package core.player;

import com.effect.incall.common.view.SmallVideoView;

/** Keeps one player active: a player that prepares tells the one before it that it stopped. */
public class PlayerCallbacks {
    private static SmallVideoView.OnPlayStateListener active;

    public static void onPrepare(SmallVideoView.OnPlayStateListener listener) {
        SmallVideoView.OnPlayStateListener previous = active;
        active = listener;
        if (previous != null && previous != listener) {
            previous.onStop();
        }
    }
}
