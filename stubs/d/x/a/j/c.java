// Stand-in for the video scale-type setting of an unnamed video-player library.
package d.x.a.j;

public class c {
    public static int b;
}
