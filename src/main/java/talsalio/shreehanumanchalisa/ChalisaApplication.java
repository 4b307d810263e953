package talsalio.shreehanumanchalisa;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import talsalio.shreehanumanchalisa.ads.AppOpenManager;

/**
 * Starts the app-open ad manager: it follows the activities and hears when the app comes to the
 * foreground.
 */
public class ChalisaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppOpenManager appOpenManager = new AppOpenManager();
        // One manager serves both hooks: activity callbacks and process foreground events.
        registerActivityLifecycleCallbacks(appOpenManager);
        // ProcessLifecycleOwner reports app-wide start and stop, not each activity's.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenManager);
    }
}
