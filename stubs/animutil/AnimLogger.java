// Stand-in for the animation library's logger: warnings go to the Android log.
package animutil;

import android.util.Log;

public final class AnimLogger {

    public static void warn(String message, Throwable error) {
        Log.w("AnimLogger", message, error);
    }
}
