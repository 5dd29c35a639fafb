/*
 * Plain data about a detected face: its box as a FaceRect of left, top, right and bottom pixel
 * edges, with the Gender and Race enums kept alongside it.
 */
package face.analysis.bean;

public class FaceInfo {
    public FaceRect rect;

    public enum Gender { Male, Female }

    public enum Race { Whites, Black, Asian, Indian, Other }

    public static class FaceRect {
        public final int left;
        public final int top;
        public final int right;
        public final int bottom;

        public FaceRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
