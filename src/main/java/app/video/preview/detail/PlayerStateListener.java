/*
 * Ties an item's cover image to playback state: the cover fades out over 250 ms when playback
 * starts, reappears at once when it stops, and prepare events are forwarded to PlayerCallbacks
 * with this listener.
 */
package app.video.preview.detail;

import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import com.effect.incall.common.view.SmallVideoView;

import core.player.PlayerCallbacks;

public class PlayerStateListener implements SmallVideoView.OnPlayStateListener {
    public final HeadVideoEditorActivity.VideoAdapter.ViewHolder holder;

    public PlayerStateListener(HeadVideoEditorActivity.VideoAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onStart() {
        holder.coverView.animate().alpha(0.0f).setDuration(250).start();
    }

    @Override
    public void onStop() {
        holder.coverView.animate().alpha(1.0f).setDuration(0).start();
    }

    @Override
    public void onPrepare() {
        PlayerCallbacks.onPrepare(this);
    }
}
