// Stand-in for the player manager of an unnamed video-player library.
package d.x.a.h;

public class e_2 {
}
