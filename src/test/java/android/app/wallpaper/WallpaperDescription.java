package android.app.wallpaper;

/** Test shim: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 type, which android-all 35 lacks. */
public final class WallpaperDescription {
}
