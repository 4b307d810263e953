package talsalio.shreehanumanchalisa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens screens the way the app does and reads where they lead. */
final class AppScreens {

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, post-create, resume and visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The class name of the screen that the activity started last, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started; each call takes the next queued intent off the queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The app's database, with the home screen's tables made as the app makes them. */
    static SQLiteDatabase database() {
        // The home screen creates the tables, so it is opened before the database is read.
        open(HomeActivity.class);
        return RuntimeEnvironment.getApplication().openOrCreateDatabase("dbshreehanumanchalisa", 0, null);
    }
}
