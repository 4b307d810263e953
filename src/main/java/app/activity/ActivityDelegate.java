/*
 * Ties each screen's delegate to app-wide locale state. Delegates register themselves in a set of
 * weak references, and a single background thread runs the locale sync until a flag marks it done.
 * The nested helpers call LocaleManager and LocaleList for code that holds only Object references.
 */
package app.activity;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import locales.LocaleListHolder;

import sets.CompactSet;

/**
 * Per-screen helper that joins the screen to the app-locale sync.
 */
public final class ActivityDelegate {
    /**
     * Weak references let finished screens be collected; WeakReference equality is identity, so
     * each prepare call adds a new entry.
     */
    public static final CompactSet<WeakReference<ActivityDelegate>> activeDelegates = new CompactSet<>();
    public static LocaleListHolder requestedLocales;
    /**
     * Volatile so a value set while the sync runs on the executor thread is seen by
     * applyRestoredState on the main thread.
     */
    public static volatile boolean localesSynced;
    static final ExecutorService syncExecutor = Executors.newSingleThreadExecutor();

    public final Activity activity;

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    public void prepare() {
        synchronized (activeDelegates) {
            activeDelegates.add(new WeakReference<>(this));
        }
    }

    public void applyRestoredState() {
        if (!localesSynced) {
            // Queues a kind-0 sync with the screen as context; the single-thread executor runs
            // queued syncs one at a time, in order.
            syncExecutor.execute(new RunnableTask(0, getContext()));
        }
    }

    public static final class LocaleManagerAccess {
        /**
         * The argument must be a LocaleManager, which exists from API 33; any other object makes
         * the cast throw ClassCastException.
         */
        public static LocaleList getLocales(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void setLocales(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }

    public static final class LocaleListAccess {
        public static LocaleList forTags(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }
}
