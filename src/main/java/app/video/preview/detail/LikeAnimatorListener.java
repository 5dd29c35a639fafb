/*
 * Finishes the like animation on a list item: when the first animation ends it switches the icon
 * to the liked drawable, scales it back to normal size over 300 ms with the activity's
 * interpolator, and then sets the holder's liked flag to false.
 */
package app.video.preview.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import com.wjxg.wannengptu.R;

public class LikeAnimatorListener extends AnimatorListenerAdapter {
    public final HeadVideoEditorActivity.VideoAdapter.ViewHolder holder;

    public LikeAnimatorListener(HeadVideoEditorActivity.VideoAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        holder.likeView.setImageResource(R.drawable.ic_btn_like_like);
        holder.likeView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(holder.adapter.activity.interpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                holder.liked = false;
            }
        }).start();
    }
}
