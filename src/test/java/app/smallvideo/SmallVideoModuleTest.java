/*
 * Robolectric tests of SmallVideoModule paging against a local FeedServer: a first page and later
 * pages append into one list, an empty page marks the last page until a refresh, a failed request
 * posts an error and steps the page back, and cached flags are kept per file name. Every test gets
 * a new server port and a new module, since setUp clears the singleton. The loadState values seen
 * here are 1 after a loaded page, 2 after a failure and 3 after an empty page. Results arrive
 * through the main looper, so await must run between a call and its assertions.
 */
package app.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.base.data.FeedApi;
import com.effect.incall.bean.ContentInfoBean;
import feed.FeedServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoModuleTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SmallVideoModule module;

    @Before
    public void setUp() throws Exception {
        // start(0) lets the system pick a free port and returns it; FeedApi then sends requests
        // there.
        FeedApi.baseUrl = "http://127.0.0.1:" + FeedServer.start(0) + "/";
        // Clearing the singleton keeps page, list and flags from an earlier test out of this one.
        SmallVideoModule.instance = null;
        module = SmallVideoModule.getInstance(app);
    }

    @After
    public void tearDown() {
        FeedServer.stop();
    }

    private void await() throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds; the final idle delivers what was posted
        // as loading ended.
        for (int i = 0; i < 1000 && module.isLoading; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageThenMoreAppendToSameList() throws Exception {
        assertSame(module, SmallVideoModule.getInstance(app));
        // Feed 1 serves two items on the first page and one on the second.
        module.loadFirstPage(1);
        await();
        assertEquals(1, (int) module.loadState.getValue());
        List<ContentInfoBean> list = module.videos.getValue();
        assertEquals(2, list.size());
        assertTrue(list.get(0).getVideoUrl().endsWith("/files/v1.mp4"));
        assertTrue(list.get(1).getDpreview().endsWith("/files/c2.png"));

        module.loadMore(1);
        await();
        assertEquals(1, (int) module.loadState.getValue());
        assertEquals(2, module.page);
        // Load-more appends to the same list object rather than posting a new one.
        assertSame(list, module.videos.getValue());
        assertEquals(3, list.size());
        assertTrue(list.get(2).getVideoUrl().endsWith("/files/v3.mp4"));

        // A refresh resets page to 1 and the list to the first page's two items.
        module.loadFirstPage(1);
        await();
        assertEquals(1, module.page);
        assertEquals(2, module.videos.getValue().size());
    }

    @Test
    public void emptyPageEndsLoadingUntilFirstPage() throws Exception {
        // Feed 2 has an empty second page: state 3, isLastPage set, page kept at 2.
        module.loadFirstPage(2);
        await();
        module.loadMore(2);
        await();
        assertEquals(3, (int) module.loadState.getValue());
        assertTrue(module.isLastPage);
        assertEquals(2, module.page);

        // Once at the last page, load-more changes neither page, state nor list.
        module.loadMore(2);
        await();
        assertEquals(2, module.page);
        assertEquals(3, (int) module.loadState.getValue());
        assertEquals(2, module.videos.getValue().size());

        // A refresh clears isLastPage, so the next load-more asks again and gets the same empty
        // page.
        module.loadFirstPage(2);
        await();
        assertFalse(module.isLastPage);
        module.loadMore(2);
        await();
        assertEquals(2, module.page);
        assertEquals(3, (int) module.loadState.getValue());

        // Feed 3 is empty from the first page, giving state 3 and an empty list.
        module.loadFirstPage(3);
        await();
        assertEquals(3, (int) module.loadState.getValue());
        assertTrue(module.videos.getValue().isEmpty());
    }

    @Test
    public void failedRequestPostsErrorAndRollsPageBack() throws Exception {
        module.loadFirstPage(1);
        await();
        // With the server down the request fails: state 2, page back to 1, loading cleared, list
        // kept.
        FeedServer.stop();
        module.loadMore(1);
        await();
        assertEquals(2, (int) module.loadState.getValue());
        assertEquals(1, module.page);
        assertFalse(module.isLoading);
        assertEquals(2, module.videos.getValue().size());

        module.loadFirstPage(1);
        await();
        assertEquals(2, (int) module.loadState.getValue());

        // A refresh drops the answer of the load-more in flight, whose failure would roll page 1 back to 0.
        module.loadMore(1);
        module.loadFirstPage(1);
        // The sleep gives the background requests time to answer before await pumps the looper.
        Thread.sleep(300);
        await();
        assertEquals(1, module.page);
    }

    @Test
    public void cachedFlagIsSharedByFileName() {
        // Two paths with the same file name share one flag, so setting or clearing either affects
        // both.
        module.setFileCached("/data/a/v1.mp4", true);
        assertTrue(module.isFileCached("/sdcard/b/v1.mp4"));
        module.setFileCached("/sdcard/b/v1.mp4", false);
        assertFalse(module.isFileCached("/data/a/v1.mp4"));
        assertFalse(module.isFileCached("/data/a/v2.mp4"));
    }
}
