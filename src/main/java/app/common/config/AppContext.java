package app.common.config;

/** Process-wide paths that the app sets at start (App.onCreate). */
public class AppContext {
    public static String cacheDir;
}
