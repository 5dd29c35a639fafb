/*
 * Runnable that, when run, reads the content entry at the pager's current position from the
 * activity's content list.
 */
package app.video.preview.detail;

import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;

public class DetailBeanLoader implements Runnable {
    public final HeadVideoEditorActivity activity;

    public DetailBeanLoader(HeadVideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.contentList.get(activity.pager.currentPosition);
    }
}
