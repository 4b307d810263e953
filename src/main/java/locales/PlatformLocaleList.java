/*
 * Wraps an Android LocaleList; isEmpty is true when it holds no locales.
 */
package locales;

import android.os.LocaleList;

public final class PlatformLocaleList {
    public final LocaleList localeList;

    public PlatformLocaleList(LocaleList localeList) {
        this.localeList = localeList;
    }

    public boolean isEmpty() {
        return localeList.isEmpty();
    }
}
