/*
 * Starts the app as its launcher would, against a local feed server, and follows the chain of
 * activities each one starts. It prints the visible texts of each screen it reaches, and clicks
 * agree if an agreement dialog shows. It then presses back on the main screen to reach its exit
 * dialog. With native graphics it draws the final screen and its dialogs into one PNG. follow and
 * start share the static last activity, and settle runs after each action so queued main-thread
 * work lands before the next step.
 */
package com.syrovio.xeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.base.data.FeedApi;
import com.syrovio.xeffect.ui.main.SyrovioMainActivity;
import feed.FeedServer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** README's start command: the launcher activity and those it starts; prints the screen, saves its picture. */
@RunWith(AppStart.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** Native graphics where Robolectric has a native runtime for this machine. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * True when the classpath holds a native folder for this OS and CPU, such as
         * native/linux/x86_64/. Otherwise graphics run in LEGACY mode and no picture is saved.
         */
        static final boolean NATIVE;

        static {
            String os = System.getProperty("os.name").toLowerCase();
            os = os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : "windows";
            // Java reports amd64 and arm64 where the folder names use x86_64 and aarch64.
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64").replace("arm64", "aarch64");
            NATIVE = Runner.class.getClassLoader().getResource("native/" + os + "/" + arch + "/") != null;
            // Set in the static block so it is in place before any runner instance is built.
            System.setProperty("robolectric.graphicsMode", NATIVE ? "NATIVE" : "LEGACY");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().build());
        }
    }

    @Test
    public void start() throws Exception {
        Uri feed = Uri.parse(RuntimeEnvironment.getApplication().getString(com.wjxg.wannengptu.R.string.feed_server_url));
        int port;
        try {
            // The port from the feed URL resource is tried first. If it is taken, 0 lets the
            // server pick a free port, which start returns.
            port = FeedServer.start(feed.getPort());
        } catch (IOException portTaken) {
            port = FeedServer.start(0);
        }
        // Only host and port change, keeping scheme and path: a resource port of 8080 with a
        // picked port of 40123 yields host:40123.
        FeedApi.baseUrl = feed.buildUpon().encodedAuthority(feed.getHost() + ":" + port).toString();
        System.out.println("Feed server at " + FeedApi.baseUrl);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        // An explicit component is needed because follow reads the class name from getComponent.
        intent.setClassName(launcher.packageName, launcher.name);
        List<View> screen = follow(intent);
        screen.forEach(AppStart::printTexts);
        View agree = null;
        // Of all dialogs shown so far, the last one still showing with an agree button wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(com.wjxg.wannengptu.R.id.fl_agree) != null) {
                agree = dialog.findViewById(com.wjxg.wannengptu.R.id.fl_agree);
            }
        }
        if (agree != null) {
            System.out.println("Agreed");
            agree.performClick();
            settle();
            screen = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            screen.forEach(AppStart::printTexts);
        }
        // Back is pressed only when the chain ended on the main screen. The clock then advances
        // three seconds before the newest dialog is read as the exit dialog.
        if (last instanceof SyrovioMainActivity) {
            System.out.println("Back");
            last.onBackPressed();
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View exit = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            printTexts(exit);
            screen.add(exit);
        }
        FeedServer.stop();
        if (!Runner.NATIVE) {
            System.out.println("No native graphics here: no picture saved");
            return;
        }
        // The first view is the activity's window, and the rest are dialog windows drawn centred
        // over it. At 360 by 640 dp in xhdpi, a full-screen window is 720 by 1280 px, so a 600 by
        // 400 dialog is shifted by 60 and 440.
        View root = screen.get(0);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View view : screen) {
            canvas.save();
            canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getAbsolutePath());
    }

    /**
     * The last activity started by follow, which start reads to decide on the back press.
     */
    private static Activity last;

    /** Starts the intent's activity and those it starts in turn; the last one's screen with its dialogs. */
    private static List<View> follow(Intent intent) throws Exception {
        List<View> screen = new ArrayList<>();
        // At most five activities are followed. Each one's window replaces the screen, and the
        // loop stops when an activity starts no other.
        for (int i = 0; intent != null && i < 5; i++) {
            System.out.println("Started " + intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            last = activity;
            screen.clear();
            screen.add(activity.getWindow().getDecorView());
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Dialogs still showing are added whichever activity opened them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                screen.add(dialog.getWindow().getDecorView());
            }
        }
        return screen;
    }

    private static void settle() throws InterruptedException {
        // Fifty rounds of idling the main looper, with 10 ms real sleeps, give other threads about
        // half a second to post back.
        for (int j = 0; j < 50; j++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static void printTexts(View view) {
        // Prints nonempty visible texts depth first. Buttons print too, since they are TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
