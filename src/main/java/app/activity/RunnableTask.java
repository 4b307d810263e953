/*
 * Runs one of three deferred jobs chosen by kind: syncing app locales with the platform locale
 * service, driving an alarm dispatcher, or delivering an animation task's result to its listeners.
 * The locale job reads current locales from a live delegate's locale service or the stored
 * request. It writes stored tags to the platform only when that list is empty, then enables a
 * component so later runs skip the work. The result job copies the task's listener list under the
 * task's lock and calls each with the value or the exception.
 */
package app.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import anim.AnimTask;
import anim.ResultListener;
import anim.TaskResult;

import animutil.AnimLogger;

import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import locales.ApiLevel;
import locales.LocaleListHolder;
import locales.PlatformLocaleList;

/**
 * kind selects the job. 0 syncs app locales on a Context. 1 passes the target to
 * SystemAlarmDispatcher.processCommands. Any other value delivers an AnimTask result.
 */
public final class RunnableTask implements Runnable {
    public final int kind;
    /**
     * Cast in run according to kind, so a target of the wrong type for its kind throws
     * ClassCastException.
     */
    public final Object target;

    public RunnableTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.target;
                // Below API 33 the sync is skipped entirely, but localesSynced is still set
                // afterwards.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // Skipped once the metadata-holder component is enabled, so the sync
                    // below runs until that happens.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName)
                            != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListHolder locales;
                        // Current locales come from the first live delegate's locale service, or the stored request
                        resolve:
                        {
                            // Cleared weak references and delegates without a context are skipped.
                            // The first delegate with a context decides: a non-null service gives
                            // its locales, a null one stops the loop and the result is empty.
                            // Running out of delegates also gives the empty list.
                            if (ApiLevel.hasLocaleManager()) {
                                Iterator<WeakReference<ActivityDelegate>> iterator = ActivityDelegate.activeDelegates.iterator();
                                while (true) {
                                    Object systemService;
                                    if (iterator.hasNext()) {
                                        ActivityDelegate delegate = iterator.next().get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.getContext();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        systemService = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                    } else {
                                        systemService = null;
                                    }
                                    if (systemService != null) {
                                        LocaleList list = ActivityDelegate.LocaleManagerAccess.getLocales(systemService);
                                        locales = new LocaleListHolder(new PlatformLocaleList(list));
                                        // Leaving the labelled block skips the fallback to the
                                        // empty list.
                                        break resolve;
                                    }
                                    break;
                                }
                                locales = LocaleListHolder.EMPTY;
                            } else {
                                // A null stored request is treated the same as an empty list.
                                locales = ActivityDelegate.requestedLocales;
                                if (locales == null) {
                                    locales = LocaleListHolder.EMPTY;
                                }
                            }
                        }
                        // Stored tags go to the platform only when it reports no locales, so a
                        // list already set there is not overwritten.
                        if (locales.list.isEmpty()) {
                            String tags = LocaleStore.readLocaleTags(context);
                            Object systemService = context.getSystemService(Context.LOCALE_SERVICE);
                            if (systemService != null) {
                                ActivityDelegate.LocaleManagerAccess.setLocales(systemService, ActivityDelegate.LocaleListAccess.forTags(tags));
                            }
                        }
                        // DONT_KILL_APP keeps the process alive while the component state changes.
                        // Once enabled, the earlier check skips this sync on every later run.
                        context.getPackageManager().setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path through this case, whether or not any locales were written.
                ActivityDelegate.localesSynced = true;
                return;
            }
            case 1:
                SystemAlarmDispatcher.processCommands((SystemAlarmDispatcher) this.target);
                return;
            default:
                AnimTask task = (AnimTask) this.target;
                TaskResult result = task.result;
                // With no result yet, nothing is delivered and no listener is called.
                if (result != null) {
                    Object obj = result.value;
                    // A non-null value means success; otherwise the result's exception goes to the
                    // failure listeners.
                    if (obj != null) {
                        synchronized (task) {
                            // Iterating a copy means a listener that adds or removes listeners
                            // during onResult does not disturb this loop.
                            Iterator<ResultListener> it = new ArrayList<>(task.successListeners).iterator();
                            while (it.hasNext()) {
                                it.next().onResult(obj);
                            }
                        }
                        return;
                    }
                    Throwable th = result.exception;
                    synchronized (task) {
                        ArrayList<ResultListener> arrayList = new ArrayList<>(task.failureListeners);
                        // With no failure listener registered, the error is only logged as a
                        // warning and is otherwise dropped.
                        if (arrayList.isEmpty()) {
                            AnimLogger.warn("Lottie encountered an error but no failure listener was added:", th);
                            return;
                        }
                        Iterator<ResultListener> it2 = arrayList.iterator();
                        while (it2.hasNext()) {
                            it2.next().onResult(th);
                        }
                        return;
                    }
                }
                return;
        }
    }
}
