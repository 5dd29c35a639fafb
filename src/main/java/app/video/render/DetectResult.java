package app.video.render;

/** A face found in a frame: its landmark points. */
public class DetectResult {
    public float[] points;
}
