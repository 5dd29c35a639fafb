package face.analysis.bean;

/** One face found in a picture: points holds its box as two pixel points (left, top, right, bottom). */
public class FaceResult {
    public float[] points;
}
