/*
 * Launches the app as a user would and walks its chain of screens. Each started screen gets up to
 * five seconds of main-looper time to finish. Its visible texts are then printed, and the intent
 * it started next becomes the following screen. The walk stops at the first screen that stays
 * open.
 */
package talsalio.shreehanumanchalisa;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app with Robolectric as its host: the manifest's launcher activity, then each screen
 * it hands over to, printed with its visible texts. Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends log output to standard output, between the printed screens.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Up to 50 rounds of 100 ms, about five seconds, idling the main looper so posted and
            // delayed work can run.
            for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idle();
            }
            System.out.println("Screen: " + screen.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            // A screen that stays open ends the loop; a finishing screen that started no activity
            // also ends it, through null.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
    }

    private static void printTexts(View view) {
        // Invisible or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any TextView subclass with text is printed, buttons included, in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
