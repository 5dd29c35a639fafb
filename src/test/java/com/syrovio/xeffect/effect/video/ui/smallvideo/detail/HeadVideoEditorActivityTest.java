package com.syrovio.xeffect.effect.video.ui.smallvideo.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.base.data.FeedApi;
import app.smallvideo.ContentFileCache;
import app.smallvideo.SmallVideoModule;
import app.storage.StorageUtils;
import com.effect.incall.common.view.SmallVideoView;
import com.syrovio.xeffect.effect.video.ui.VideoPreViewActivity;
import com.wjxg.wannengptu.R;
import face.analysis.FaceAnalyzer;
import feed.FeedServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeadVideoEditorActivityTest {
    private HeadVideoEditorActivity activity;

    @Before
    public void setUp() throws Exception {
        FeedApi.baseUrl = "http://127.0.0.1:" + FeedServer.start(0) + "/";
        SmallVideoModule.instance = null;
        FaceAnalyzer.detector = null;
        FaceAnalyzer.init2(RuntimeEnvironment.getApplication(), null);
        activity = Robolectric.buildActivity(HeadVideoEditorActivity.class).setup().get();
        await(() -> activity.videoUrl != null && ContentFileCache.isFileValid(activity.videoUrl));
    }

    @After
    public void tearDown() {
        FeedServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void swipeUp() {
        View pager = activity.pager.view;
        long t = SystemClock.uptimeMillis();
        int x = pager.getWidth() / 2;
        int y = pager.getHeight() * 3 / 4;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    private void pickPhoto(Bitmap photo) throws Exception {
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.choose_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertNotNull(activity.loadingDialog);
    }

    private static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        for (int x = 10; x < 190; x++) {
            photo.setPixel(x, 150, color);
            photo.setPixel(x, 151, color);
        }
        return photo;
    }

    @Test
    public void showsFeedVideosAndPagesOn() throws Exception {
        assertEquals(2, activity.pager.view.getAdapter().getItemCount());
        assertEquals(0, activity.pager.currentPosition);
        assertTrue(activity.videoUrl.endsWith("/files/v1.mp4"));
        HeadVideoEditorActivity.VideoAdapter.ViewHolder first = (HeadVideoEditorActivity.VideoAdapter.ViewHolder)
            activity.pager.view.findViewHolderForAdapterPosition(0);
        assertEquals(activity.getVideoPath(activity.videoUrl), shadowOf(first.videoView).getVideoPath());
        await(() -> activity.coverBitmap != null && first.coverView.getDrawable() != null);

        first.likeView.performClick();
        assertTrue(first.liked);
        await(() -> !first.liked);
        assertEquals(R.drawable.ic_btn_like_like, shadowOf(first.likeView.getDrawable()).getCreatedFromResId());

        swipeUp();
        await(() -> activity.pager.currentPosition == 1);
        assertTrue(activity.videoUrl.endsWith("/files/v2.mp4"));
        // the last page loaded asks for more: page 2 holds v3
        await(() -> activity.contentList.size() == 3);
        await(() -> ContentFileCache.isFileValid(activity.videoUrl));
        HeadVideoEditorActivity.VideoAdapter.ViewHolder second = (HeadVideoEditorActivity.VideoAdapter.ViewHolder)
            activity.pager.view.findViewHolderForAdapterPosition(1);
        assertEquals(second.videoView, SmallVideoView.currentView);
    }

    @Test
    public void facePhotoEndsOnPreviewWithClip() throws Exception {
        Bitmap photo = photo(Color.BLACK);
        for (int y = 30; y < 130; y++) {
            for (int x = 60; x < 140; x++) {
                if ((x - 100) * (x - 100) / 1600f + (y - 80) * (y - 80) / 2500f <= 1) {
                    photo.setPixel(x, y, Color.rgb(120, 80, 60));
                }
            }
        }
        pickPhoto(photo);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreViewActivity.class.getName(), preview.getComponent().getClassName());
        String clip = preview.getStringExtra("key_img_url");
        assertTrue(clip.startsWith(StorageUtils.rootPath + "/xeffect/video/") && clip.endsWith(".mp4"));
        assertEquals(new File(activity.getVideoPath(activity.videoUrl)).length(), new File(clip).length());
        assertTrue(activity.isFinishing());
        assertEquals(2, activity.clipState);
        assertNull(activity.loadingDialog);

        VideoPreViewActivity previewActivity = Robolectric.buildActivity(VideoPreViewActivity.class, preview).setup().get();
        assertEquals(clip, shadowOf((SmallVideoView) previewActivity.findViewById(R.id.preview_video)).getVideoPath());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(clip));
    }

    @Test
    public void photoWithoutFaceShowsToastAndStays() throws Exception {
        pickPhoto(photo(Color.BLACK));
        await(() -> activity.clipState == 0);

        assertEquals("人脸识别失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertNull(activity.loadingDialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
