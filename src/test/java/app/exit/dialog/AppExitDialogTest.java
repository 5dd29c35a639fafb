/*
 * Robolectric tests of the exit flow: back on the main screen shows AppExitDialog, whose try-now
 * starts the editor and whose exit finishes the activity, and with exit_ad_ctr at 0 back shows
 * RecommendResultDialog instead. Other tests build AppExitDialog on a shared AppCompatActivity
 * host with a type, a title and a flag, and check that the exit button shows only after three
 * seconds of resumed time, that an ad loads into the container, and which callbacks try-now and
 * exit call. Timing is driven by idleFor on the main looper, so each delay asserted is the clock
 * advanced there.
 */
package app.exit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.exit.recommend.RecommendResultDialog;
import com.nordelor.libcoolmoney.ad.adview.CommonAdView;
import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import com.syrovio.xeffect.ui.main.SyrovioMainActivity;
import com.syrovio.xeffect.ui.wallpaper.choose.SyrovioChooseWallpaperActivity;
import com.wjxg.wannengptu.R;
import common.base.util.DisplayUtil;
import java.time.Duration;
import kotlin.Unit;
import lib.common.base.util.CommonUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppExitDialogTest {

    /**
     * setup() runs the host through create, start and resume; JUnit makes a new test instance, so
     * a new host, for each test.
     */
    private final ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();

    /**
     * Moves the main looper clock forward by ms, running tasks due in that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The resource that Glide was asked to load into the view. */
    private static String loaded(ImageView view) {
        // Glide keeps its request as a tag on the target view; the regex takes the model= field
        // from the request's text.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // When the text has no model= field the whole text comes back unchanged, so the assertion
        // fails rather than matching by chance.
        return String.valueOf(request).replaceAll(".*\\[model=([^,]*),.*", "$1");
    }

    @Test
    public void backOnTheMainScreenRecommendsTheOneButtonChange() {
        CommonUtils.INSTANCE.putBoolean(RuntimeEnvironment.getApplication(), SyrovioChooseWallpaperActivity.NEED_SHOW_PRIVACY_KEY, false);
        SyrovioMainActivity main = Robolectric.buildActivity(SyrovioMainActivity.class).setup().get();
        main.onBackPressed();
        idle(10);
        AppExitDialog dialog = (AppExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.effect_one_button_change),
                ((TextView) dialog.findViewById(R.id.dlg_tv_title)).getText().toString());
        // For a drawable resource the model is the resource id, hence the id turned into a string.
        assertEquals(String.valueOf(R.drawable.recommend_one_button_change), loaded(dialog.findViewById(R.id.dialog_deco1)));
        // Try-now starts the editor but leaves the main activity running.
        dialog.findViewById(R.id.tv_try_now).performClick();
        assertEquals(HeadVideoEditorActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // The exit button needs three seconds before it can be tapped; tapping it finishes the
        // main activity.
        idle(3000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());

        // With the exit ad switched off, back shows the recommend-result dialog, whose exit leaves too.
        main.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putInt("exit_ad_ctr", 0).commit();
        // A new main activity is built after the config write, and its dialog is already showing
        // without an idle.
        SyrovioMainActivity other = Robolectric.buildActivity(SyrovioMainActivity.class).setup().get();
        other.onBackPressed();
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result instanceof RecommendResultDialog);
        idle(3000);
        result.findViewById(R.id.recommend_result_exit).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void exitButtonAfterThreeSecondsOrOnResume() {
        AppExitDialog dialog = new AppExitDialog(host.get(), 2, "卡通", true);
        dialog.show();
        TextView exit = dialog.findViewById(R.id.tv_exit);
        // At 2.9 s the exit button is still hidden while the ad is already shown; 0.2 s later, at
        // 3.1 s, it appears.
        idle(2900);
        assertEquals(View.INVISIBLE, exit.getVisibility());
        assertEquals(View.VISIBLE, dialog.adContainerView().getVisibility());
        assertTrue(dialog.adContainerView().getChildAt(0) instanceof CommonAdView);
        idle(200);
        assertEquals(View.VISIBLE, exit.getVisibility());

        AppExitDialog paused = new AppExitDialog(host.get(), 2, "卡通", true);
        paused.show();
        // While the host is paused 3.1 s pass with neither the exit button nor the ad appearing;
        // resume brings both at once.
        host.pause();
        idle(3100);
        TextView pausedExit = paused.findViewById(R.id.tv_exit);
        assertEquals(View.INVISIBLE, pausedExit.getVisibility());
        assertEquals(0, paused.adContainerView().getChildCount());
        host.resume();
        assertEquals(View.VISIBLE, pausedExit.getVisibility());
        assertEquals(1, paused.adContainerView().getChildCount());
    }

    @Test
    public void tryNowHandsTheTypeAndExitReportsDismiss() {
        // Java lambdas capture only effectively final locals, so array cells hold the selected
        // type (index 0) and the dismiss count (index 1).
        int[] selected = {-1, 0};
        AppExitDialog dialog = new AppExitDialog(host.get(), 10, "一键换脸", true);
        dialog.setOnEffectSelected(type -> {
            selected[0] = type;
            // Kotlin function types expect a Unit result, which Java must return explicitly.
            return Unit.INSTANCE;
        });
        dialog.setOnDismissCallback(() -> {
            selected[1]++;
            return Unit.INSTANCE;
        });
        dialog.show();
        idle(10);
        dialog.findViewById(R.id.tv_try_now).performClick();
        assertEquals(10, selected[0]);
        // Try-now passes the type 10 and closes the dialog without calling the dismiss callback.
        assertEquals(0, selected[1]);
        assertFalse(dialog.isShowing());

        AppExitDialog other = new AppExitDialog(host.get(), 10, "一键换脸", true);
        // Reusing the first dialog's callback makes its exit count into the same array cell.
        other.setOnDismissCallback(dialog.getOnDismissCallback());
        other.show();
        idle(3000);
        other.findViewById(R.id.tv_exit).performClick();
        assertEquals(1, selected[1]);
        assertFalse(other.isShowing());
    }

    @Test
    public void recommendResultShowsTheSkinImageAndTheLoadedAd() {
        int[] selected = {-1};
        // Built with the flag false and shown only through showRecommendResult.
        AppExitDialog exitDialog = new AppExitDialog(host.get(), 2, "卡通", false);
        exitDialog.setOnEffectSelected(type -> {
            selected[0] = type;
            return Unit.INSTANCE;
        });
        exitDialog.showRecommendResult(host.get());
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof RecommendResultDialog);
        assertTrue(shown.isShowing());
        // The recommend-result image for type 2 is the guide_cartoon drawable.
        assertEquals(String.valueOf(R.drawable.guide_cartoon), loaded(shown.findViewById(R.id.recommend_result_item)));
        ViewGroup container = shown.findViewById(R.id.container);
        // The ad arrives after a short idle, not during show.
        assertEquals(0, container.getChildCount());
        idle(10);
        assertTrue(container.getChildAt(0) instanceof CommonAdView);
        // A TT native ad: the container narrows to 276dp.
        assertEquals(DisplayUtil.dp2px(host.get(), 276f), container.getLayoutParams().width);
        // Closing the ad empties and hides this container; the next ad shows in it again.
        View ad = container.getChildAt(0);
        // The click goes to ad_close_view nested inside the ad's ad_iv_close view.
        ad.findViewById(R.id.ad_iv_close).findViewById(R.id.ad_close_view).performClick();
        assertEquals(View.GONE, container.getVisibility());
        idle(10);
        // Within 10 ms a different ad view fills the container and shows it again.
        assertTrue(container.getChildAt(0) instanceof CommonAdView && container.getChildAt(0) != ad);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The result dialog's exit button follows the same three-second delay.
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.recommend_result_exit).getVisibility());
        idle(3000);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.recommend_result_exit).getVisibility());
        // Confirm hands the dialog's type 2 to onEffectSelected and dismisses.
        shown.findViewById(R.id.iv_confirm).performClick();
        assertEquals(2, selected[0]);
        assertFalse(shown.isShowing());
    }
}
