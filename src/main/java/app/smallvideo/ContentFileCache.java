/*
 * Resolves a content file name to a path in AppContext.cacheDir and counts that file as valid only
 * if it exists with a length above zero; a lazily created shared instance keeps the Context from
 * the first getInstance call.
 */
package app.smallvideo;

import android.content.Context;
import android.text.TextUtils;

import app.common.config.AppContext;

import java.io.File;

public class ContentFileCache {
    public Context context;
    public static volatile ContentFileCache instance;

    public ContentFileCache(Context context) {
        this.context = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static ContentFileCache getInstance(Context context) {

        if (instance == null) {
            synchronized (ContentFileCache.class) {
                if (instance == null) {
                    instance = new ContentFileCache(context);
                }
            }
        }
        return instance;
    }


    public static boolean isFileValid(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        try {
            File file = new File(buildFilePath(fileName));
            return file.exists() && file.length() > 0;
        } catch (Exception e) {
            // an unusable path counts as no valid file
        }
        return false;
    }

    public static String buildFilePath(String fileName) {
        // Only the text from the last separator on is kept, separator included, so "videos/a.mp4"
        // becomes cacheDir + "/" + "/a.mp4".
        String name = !TextUtils.isEmpty(fileName) && fileName.contains(File.separator) ? fileName.substring(fileName.lastIndexOf(File.separator)) : fileName;
        return AppContext.cacheDir + File.separator + name;
    }
}
