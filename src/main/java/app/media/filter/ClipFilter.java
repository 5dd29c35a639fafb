package app.media.filter;

/** The filter a clip is drawn with; the default one draws frames unchanged. */
public class ClipFilter {
}
