/*
 * True on API 33 (TIRAMISU) and up, where LocaleManager exists.
 */
package locales;

import android.os.Build;

public final class ApiLevel {

    public static boolean hasLocaleManager() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
