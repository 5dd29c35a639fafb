// Stand-in for the video view of an unnamed video-player library: it holds its play state and plays nothing.
package d.x.a.k.c;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    private boolean playing;

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onVideoPause() {
        playing = false;
    }

    public void onVideoResume() {
        playing = true;
    }

    public void a(boolean seek) {
        playing = true;
    }
}
