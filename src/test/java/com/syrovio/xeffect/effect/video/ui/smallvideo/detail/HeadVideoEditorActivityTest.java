/*
 * Drives HeadVideoEditorActivity against a local feed server. The tests page through feed videos,
 * like one, and pick a photo that either yields a face clip opened in the preview screen or a
 * failure toast. Each test clears the static video module and face detector and waits until the
 * first video is cached. await polls the main looper until a condition holds, and every
 * asynchronous step in the tests goes through it.
 */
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
        // Port 0 lets the server pick a free port, which start returns.
        FeedApi.baseUrl = "http://127.0.0.1:" + FeedServer.start(0) + "/";
        // Static singletons are cleared so this test's activity builds them anew. init2 runs with
        // no callback.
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

    /**
     * Runs up to 500 rounds, each advancing the main looper clock 50 ms and sleeping 10 ms for
     * other threads, about 25 s of looper time. The final check fails the test if the condition
     * never held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void swipeUp() {
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at y 300, moves to 260, 220, 180 and 140, and goes up at 100, with
        // events 10 ms apart: a 200 px upward drag over 50 ms.
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.pager.view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, 300 - i * 40, 0));
        }
    }

    private HeadVideoEditorActivity.VideoAdapter.ViewHolder holder(int position) {
        // Returns null while the item at that position is not laid out.
        return (HeadVideoEditorActivity.VideoAdapter.ViewHolder) activity.pager.view.findViewHolderForAdapterPosition(position);
    }

    private void pickPhoto(Bitmap photo) throws Exception {
        // The photo goes through a real file so the activity reads it from the returned URI as it
        // would a gallery pick.
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.choose_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A loading dialog shows that processing of the photo began.
        assertNotNull(activity.loadingDialog);
    }

    // Photos fill their frame: face detection can't read a cropped legacy Robolectric bitmap.
    private static Bitmap photo(boolean face) {
        // With a face, the ellipse centred at 45, 60 has half axes 46 and 62, just wider than the
        // 90 by 120 frame, so only the corners stay white. For corner 0, 0 the sum 2025/2116 +
        // 3600/3844 is about 1.89, outside the ellipse.
        Bitmap photo = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        photo.eraseColor(face ? Color.WHITE : Color.DKGRAY);
        photo.setPixel(0, 0, Color.WHITE);
        for (int y = 0; face && y < 120; y++) {
            for (int x = 0; x < 90; x++) {
                if ((x - 45) * (x - 45) / 2116f + (y - 60) * (y - 60) / 3844f <= 1) {
                    photo.setPixel(x, y, Color.rgb(120, 80, 60));
                }
            }
        }
        return photo;
    }

    @Test
    public void showsFeedVideosAndPagesOn() throws Exception {
        // The first feed page holds two videos.
        assertEquals(2, activity.pager.view.getAdapter().getItemCount());
        HeadVideoEditorActivity.VideoAdapter.ViewHolder first = holder(0);
        assertTrue(shadowOf(first.videoView).getVideoPath().endsWith("/v1.mp4"));
        await(() -> activity.coverBitmap != null && first.coverView.getDrawable() != null);

        first.likeView.performClick();
        assertTrue(first.liked);
        // liked turns true at once and later back to false, while the icon ends as the like
        // drawable.
        await(() -> !first.liked);
        assertEquals(R.drawable.ic_btn_like_like, shadowOf(first.likeView.getDrawable()).getCreatedFromResId());

        swipeUp();
        await(() -> activity.pager.currentPosition == 1);
        assertTrue(activity.videoUrl.endsWith("/files/v2.mp4"));
        // the last item asks for the next page: v3
        await(() -> activity.contentList.size() == 3);
        await(() -> ContentFileCache.isFileValid(activity.videoUrl));
        // Once its file is cached, the second item's player is the current SmallVideoView.
        assertEquals(holder(1).videoView, SmallVideoView.currentView);

        // after v3 comes an empty page: the pager stays on the last video
        swipeUp();
        await(() -> activity.pager.currentPosition == 2);
        await(() -> activity.presenter.listModel.isLastPage);
        // One more idle after the last page arrives shows the pager does not move past position 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.pager.currentPosition);
    }

    @Test
    public void facePhotoEndsOnPreviewWithClip() throws Exception {
        pickPhoto(photo(true));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPreViewActivity.class.getName(), preview.getComponent().getClassName());
        String clip = preview.getStringExtra("key_img_url");
        assertTrue(clip.startsWith(StorageUtils.rootPath + "/xeffect/video/") && clip.endsWith(".mp4"));
        // The clip has the same byte length as the cached feed video file.
        assertEquals(new File(activity.getVideoPath(activity.videoUrl)).length(), new File(clip).length());
        assertTrue(activity.isFinishing());
        assertNull(activity.loadingDialog);

        Robolectric.buildActivity(VideoPreViewActivity.class, preview).setup();
        assertEquals(clip, shadowOf(SmallVideoView.currentView).getVideoPath());
        // Opening the preview plays the clip, and the clip's path was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(clip));
    }

    @Test
    public void photoWithoutFaceShowsToastAndStays() throws Exception {
        pickPhoto(photo(false));
        // The test waits for clipState to return to 0 before reading the toast.
        await(() -> activity.clipState == 0);

        assertEquals("人脸识别失败，请重新选择", ShadowToast.getTextOfLatestToast());
        assertNull(activity.loadingDialog);
        assertFalse(activity.isFinishing());

        // A blank photo has nothing left once its background is removed: the same toast.
        ShadowToast.reset();
        Bitmap blank = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pickPhoto(blank);
        await(() -> activity.clipState == 0);
        assertEquals("人脸识别失败，请重新选择", ShadowToast.getTextOfLatestToast());
    }
}
