/*
 * Starts each download as a DownloadTask on a shared cached thread pool and records the task under
 * its url, so callers can later poll the task's Info status through getTask.
 */
package core.download;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs downloads on background threads and keeps the last task of each url. */
public class DownloadManager {
    private static final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static DownloadTask getTask(String url) {
        return tasks.get(url);
    }

    public static void download(Context context, String url, String path) {
        DownloadTask task = new DownloadTask(url, path);
        // The task is stored before it is executed, so getTask finds it while it runs; a second
        // download of the same url replaces the earlier entry.
        tasks.put(url, task);
        executor.execute(task);
    }
}
