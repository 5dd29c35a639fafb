package app.video.preview.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.data.FeedApi;
import app.smallvideo.ContentFileCache;
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import core.download.DownloadManager;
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
        String host = "http://127.0.0.1:" + FeedServer.start(0);
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            presenter.downloadVideo("");
            assertNull(DownloadManager.getTask(""));

            String saved = host + "/files/v4.mp4";
            try (FileOutputStream out = new FileOutputStream(ContentFileCache.buildFilePath(saved))) {
                out.write(1);
            }
            presenter.downloadVideo(saved);
            assertNull(DownloadManager.getTask(saved));

            String stalled = "http://127.0.0.1:" + silent.getLocalPort() + "/files/v5.mp4";
            presenter.downloadVideo(stalled);
            DownloadTask running = DownloadManager.getTask(stalled);
            assertEquals(2, running.info.status);
            presenter.downloadVideo(stalled);
            assertSame(running, DownloadManager.getTask(stalled));

            String missing = host + "/files/none.mp4";
            presenter.downloadVideo(missing);
            String fresh = host + "/files/v3.mp4";
            presenter.downloadVideo(fresh);
            DownloadTask task = DownloadManager.getTask(fresh);
            for (int i = 0; i < 500 && task.info.status == 2; i++) {
                Thread.sleep(10);
            }
            assertEquals(3, task.info.status);
            assertEquals(4, DownloadManager.getTask(missing).info.status);
            assertFalse(ContentFileCache.isFileValid(missing));
            assertEquals(292, new File(ContentFileCache.buildFilePath(fresh)).length());
            assertTrue(ContentFileCache.isFileValid(fresh));
        } finally {
            FeedServer.stop();
        }
    }
}
