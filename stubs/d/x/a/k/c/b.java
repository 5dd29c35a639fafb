// Stand-in for the video view of an unnamed video-player library: called members only; it plays nothing.
package d.x.a.k.c;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void a(boolean seek) {
    }
}
