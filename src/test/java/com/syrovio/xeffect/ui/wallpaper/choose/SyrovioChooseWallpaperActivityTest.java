/*
 * Checks the agreement step in front of the wallpaper chooser. Launching the main screen without
 * agreement forwards to the chooser. With no privacy_ctr the chooser shows a dialog that cannot be
 * cancelled. With 1 there is no dialog and the inline box starts unchecked, and with 0 the box
 * starts checked. Agreeing finishes the chooser and is remembered, so a later launch stays on the
 * main screen.
 */
package com.syrovio.xeffect.ui.wallpaper.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import com.syrovio.xeffect.R;
import com.syrovio.xeffect.ui.main.SyrovioMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyrovioChooseWallpaperActivityTest {

    /** Launches the main screen; the intent it opens instead when the agreement is not given yet. */
    private static Intent launch() {
        Activity main = Robolectric.buildActivity(SyrovioMainActivity.class).setup().get();
        // null means the main screen stayed open and did not forward to the chooser.
        return main.isFinishing() ? shadowOf(main).getNextStartedActivity() : null;
    }

    private static SyrovioChooseWallpaperActivity open(String privacyCtr) {
        // commit writes at once, so the chooser reads the value when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("remote_config", 0)
                .edit().putString("privacy_ctr", privacyCtr).commit();
        return Robolectric.buildActivity(SyrovioChooseWallpaperActivity.class, launch()).setup().get();
    }

    private static void settle() throws InterruptedException {
        // Fifty idles of the main looper with 10 ms real sleeps let background work post back.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void firstLaunchShowsDialogAndAgreeingAppliesWallpaperAndGoesToMain() throws Exception {
        Intent intent = launch();
        assertEquals(SyrovioChooseWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // The entrance extra is the string 0 on this path.
        assertEquals("0", intent.getStringExtra("key_wallpaper_entrance"));
        SyrovioChooseWallpaperActivity activity =
                Robolectric.buildActivity(SyrovioChooseWallpaperActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(com.wjxg.wannengptu.R.id.fl_agree).performClick();
        settle();
        // Agreeing sets the system wallpaper, shows the success toast and starts the main screen.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SyrovioMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Agreement is remembered, so launching again stays on the main screen.
        assertNull(launch());
    }

    @Test
    public void inlineBoxUncheckedWithOneBlocksAndPrecheckedWithZero() throws Exception {
        SyrovioChooseWallpaperActivity activity = open("1");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(((CheckBox) activity.findViewById(R.id.choose_wallpaper_cb_agreement)).isChecked());
        // While the box is unchecked, both confirm and back are blocked: the agreement toast shows
        // and the activity keeps running.
        activity.findViewById(R.id.choose_wallpaper_tv_confirm).performClick();
        activity.onBackPressed();
        settle();
        assertEquals("请先阅读并勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // No agreement was given above, so launch still forwards here.
        activity = open("0");
        assertTrue(((CheckBox) activity.findViewById(R.id.choose_wallpaper_cb_agreement)).isChecked());
        activity.findViewById(R.id.choose_wallpaper_tv_confirm).performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertNull(launch());
    }
}
