/*
 * Glide target that receives a decoded cover bitmap for one video list item, stores it on the
 * owning activity and shows it in the item's cover view.
 */
package app.video.preview.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import com.effect.incall.bean.ContentInfoBean;

import common.log.LogUtils;

public class CoverImageTarget extends CustomTarget<Bitmap> {
    public final HeadVideoEditorActivity.VideoAdapter.ViewHolder holder;
    public final ContentInfoBean bean;

    public CoverImageTarget(HeadVideoEditorActivity.VideoAdapter.ViewHolder holder, int width, int height, ContentInfoBean bean) {
        super(width, height);
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        LogUtils.i("Video_SmallVideoActivity", "onResourceReady : " + this.bean.getDpreview());
        // The bitmap is kept on the activity as coverBitmap, reached through the holder's adapter,
        // so the most recently loaded cover replaces any earlier one.
        this.holder.adapter.activity.coverBitmap = bitmap;
        this.holder.coverView.setImageBitmap(bitmap);
    }

    /**
     * Nothing is cleared here, so the cover view keeps showing the last bitmap it was given.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
    }
}
