/*
 * Robolectric test that VideoDownloadPresenter.downloadVideo starts a DownloadManager task only
 * for a non-empty URL whose cached file is missing and that has no task already running. A local
 * FeedServer serves real files, and a ServerSocket that never accepts keeps one task running so
 * the duplicate call can be checked.
 */
package app.video.preview.detail;

import static core.download.DownloadManager.getTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.smallvideo.ContentFileCache;
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import core.download.DownloadTask;
import feed.FeedServer;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadPresenterTest {

    @Test
    public void downloadsOnlyMissingIdleVideos() throws Exception {
        VideoDownloadPresenter presenter = new VideoDownloadPresenter(Robolectric.buildActivity(HeadVideoEditorActivity.class).get());
        String host = "http://127.0.0.1:" + FeedServer.start(0) + "/files/";
        // Backlog 1 and no accept: a connection is queued but never answered, so a task to this
        // port stays RUNNING.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // An empty URL makes no task.
            presenter.downloadVideo("");
            assertNull(getTask(""));

            // Writing one byte at the URL's cache path makes the file valid, so no task is made.
            try (FileOutputStream out = new FileOutputStream(ContentFileCache.buildFilePath(host + "v4.mp4"))) {
                out.write(1);
            }
            presenter.downloadVideo(host + "v4.mp4");
            assertNull(getTask(host + "v4.mp4"));

            String stalled = "http://127.0.0.1:" + silent.getLocalPort() + "/v5.mp4";
            presenter.downloadVideo(stalled);
            DownloadTask running = getTask(stalled);
            // A second call while the task runs keeps the same task object.
            presenter.downloadVideo(stalled);
            assertSame(running, getTask(stalled));

            presenter.downloadVideo(host + "none.mp4");
            presenter.downloadVideo(host + "v3.mp4");
            // Waits up to 500 rounds of 10 ms for both downloads to leave RUNNING.
            for (int i = 0; i < 500 && (getTask(host + "v3.mp4").info.status == DownloadTask.RUNNING || getTask(host + "none.mp4").info.status == DownloadTask.RUNNING); i++) {
                Thread.sleep(10);
            }
            // The served v3.mp4 is copied whole, 292 bytes, to its cache path.
            assertEquals(292, new File(ContentFileCache.buildFilePath(host + "v3.mp4")).length());
            // A file the server lacks fails its task and leaves no valid cached file.
            assertEquals(DownloadTask.FAILED, getTask(host + "none.mp4").info.status);
            assertFalse(ContentFileCache.isFileValid(host + "none.mp4"));
        } finally {
            FeedServer.stop();
        }
    }
}
