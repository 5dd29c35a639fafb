// Stand-in for the player settings of an unnamed video-player library: the player-manager class and its factory.
package d.l.a;

import android.content.Context;

import d.x.a.h.e_2;

public class r_2 {
    public static Class<? extends e_2> e = e_2.class;

    public static e_2 e(Context context) {
        try {
            return e.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
