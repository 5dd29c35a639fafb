package app.video.render;

/** A face found in a picture: its points, x, y pairs in pixels (VideoRenderer's crop points). */
public class DetectResult {
    public float[] points;
}
