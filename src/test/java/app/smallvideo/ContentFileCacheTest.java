/*
 * Robolectric tests of ContentFileCache: getInstance gives one shared instance, buildFilePath
 * joins the app cache directory, a slash and the name from its last slash on (slash included), and
 * isFileValid holds only for a non-empty file at that path.
 */
package app.smallvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import com.syrovio.xeffect.App;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentFileCacheTest {

    @Test
    public void validOnlyForNonEmptyFileInCacheFolder() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(ContentFileCache.getInstance(app), ContentFileCache.getInstance(app));
        assertFalse(ContentFileCache.isFileValid("missing.mp4"));
        // createNewFile returns true only when the file did not exist, so the empty file is new.
        assertTrue(new File(app.getCacheDir(), "empty.mp4").createNewFile());
        assertFalse(ContentFileCache.isFileValid("empty.mp4"));
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "full.mp4"))) {
            out.write(1);
        }
        // A URL maps to the cached file by its last path segment, so the host and folders do not
        // matter.
        assertTrue(ContentFileCache.isFileValid("http://host/videos/full.mp4"));
        // An empty name is not valid.
        assertFalse(ContentFileCache.isFileValid(""));
    }

    @Test
    public void pathKeepsNameFromLastSeparator() {
        String cache = RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        assertEquals(cache + "/v.mp4", ContentFileCache.buildFilePath("v.mp4"));
        // The kept slash plus the joining slash gives the double slash.
        assertEquals(cache + "//v.mp4", ContentFileCache.buildFilePath("/x/v.mp4"));
    }
}
