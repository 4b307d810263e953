/*
 * Wraps a PlatformLocaleList; EMPTY is one shared holder over the platform's empty locale list.
 */
package locales;

import android.os.LocaleList;

public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY = new LocaleListHolder(new PlatformLocaleList(LocaleList.getEmptyLocaleList()));
    public final PlatformLocaleList list;

    public LocaleListHolder(PlatformLocaleList list) {
        this.list = list;
    }
}
