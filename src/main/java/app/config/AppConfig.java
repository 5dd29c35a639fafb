package app.config;

/** The app's skin flags, set by the build variant; none is set in this one. */
public class AppConfig {
    public static boolean whiteStyle;
    public static boolean altWhiteStyle;
    public static boolean isRecommendSkin;
    public static boolean isGuideSkin;
    public static boolean isGuideSkinAlt;
    public static boolean isAiBannerSkin;
    public static boolean isFunSkin;
    public static boolean isFunSkinAlt;
}
