/*
 * Downloads one url over HTTP into path plus ".part", then renames that file to path, so the final
 * file exists only after a complete copy. Info carries the url, the path and a volatile status
 * that other threads can read; the status starts at RUNNING and ends at DONE or FAILED.
 */
package core.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** One HTTP download into a file; the file appears under its name only when complete. */
public class DownloadTask implements Runnable {
    public static final int RUNNING = 2, DONE = 3, FAILED = 4;

    public final Info info;

    public DownloadTask(String url, String path) {
        info = new Info(url, path);
    }

    @Override
    public void run() {
        File part = new File(info.path + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(info.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            // Any response code other than 200 is thrown as an IOException, so the task ends in
            // FAILED.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            part.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream()) {
                // REPLACE_EXISTING overwrites a .part file left over from an earlier attempt at
                // the same path.
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            if (!part.renameTo(new File(info.path))) {
                throw new IOException("rename " + part);
            }
            info.status = DONE;
        } catch (IOException e) {
            // Deleting the partial copy means that a failed copy or a failed rename leaves neither
            // the .part file nor a new final file behind.
            part.delete();
            info.status = FAILED;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public static class Info {
        public final String url;
        public final String path;
        public volatile int status = RUNNING;

        Info(String url, String path) {
            this.url = url;
            this.path = path;
        }
    }
}
