package app.storage;

import android.os.Environment;

import java.io.File;

/** The app's folder on shared storage. */
public class StorageUtils {
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /** Makes rootPath + dir if needed; true when it exists afterwards. */
    public static boolean ensureDir(String dir) {
        File file = new File(rootPath + dir);
        return file.isDirectory() || file.mkdirs();
    }
}
