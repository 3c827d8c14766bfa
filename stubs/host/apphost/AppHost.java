package apphost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevik.tjgb.login.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host on this machine, where no device runs it: starts the stand-in server, points the
 * app's fixed addresses at it, opens the launcher Activity under Robolectric and follows each
 * screen it opens, printing the screen's visible text. A screen that opens no other one gets the
 * next tap of -Dtjgb.taps (view id names, comma-separated); the app is opened -Dtjgb.launches
 * times (default 2: a first run and a later one). Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("tjgb.port", 0));
        System.setProperty("tjgb.server", server.url());
        List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("tjgb.taps", "guide_btn_login").split(",")));
        int launches = Integer.getInteger("tjgb.launches", 2);
        for (int launch = 1; launch <= launches; launch++) {
            System.out.println("######## launch " + launch);
            Intent next = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
            for (int screens = 0; next != null && screens < 20; screens++) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                int dialogsBefore = ShadowDialog.getShownDialogs().size();
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                next = settle(activity);
                print(activity, dialogsBefore);
                if (next == null && !taps.isEmpty() && !activity.isFinishing()) {
                    String tap = taps.remove(0).trim();
                    Resources res = activity.getResources();
                    View view = activity.findViewById(res.getIdentifier(tap, "id", activity.getPackageName()));
                    if (view != null) {
                        System.out.println("-- tap " + tap);
                        view.performClick();
                        next = settle(activity);
                    }
                }
            }
        }
        server.stop();
    }

    /** Runs the main thread and the clock until the screen opens another or is quiet for 8 s. */
    private static Intent settle(Activity activity) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 80; i++) {
            looper.idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** The screen's text, and that of the dialogs it has shown since it was opened. */
    private static void print(Activity activity, int dialogsBefore) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(dialogsBefore, dialogs.size())) {
            if (dialog.isShowing()) {
                System.out.println("-- dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.toString().trim().length() > 0) {
                System.out.println("   " + shown.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
