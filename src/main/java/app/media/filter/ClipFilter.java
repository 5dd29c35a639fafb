package app.media.filter;

/** The filter set on a clip; this one adds no effect. */
public class ClipFilter {
}
