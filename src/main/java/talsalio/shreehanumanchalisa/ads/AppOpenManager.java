/*
 * Tracks the current activity through lifecycle callbacks and shows an app-open ad when the app
 * starts. On ON_START it shows a loaded, unexpired ad unless one is already showing. Otherwise it
 * requests a new ad when none is usable, passing this manager to the load callback.
 * currentActivity is set on start and resume and cleared on any destroy.
 */
package talsalio.shreehanumanchalisa.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import openad.OpenAdHandle;

import adsdk.RequestConfig;

import adtools.ConfigStore;

import java.util.Date;

import adtools.AppOpenLoadCallback;
import adtools.AppOpenCallback;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared by every instance; onStart reads it to avoid stacking ads, and this
     * class never changes it.
     */
    public static boolean isShowingAd = false;
    public OpenAdHandle appOpenAd;
    public Activity currentActivity;
    /**
     * Milliseconds since the epoch, compared with new Date().getTime().
     */
    public long loadTime;

    public final boolean isAdAvailable() {
        // An ad stays usable for four hours after loadTime.
        return appOpenAd != null && (new Date().getTime() - loadTime < 4 * DateUtils.HOUR_IN_MILLIS);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            appOpenAd.setCallback(new AppOpenCallback(this));
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // While an ad is showing and still unexpired, no new load is started.
            if (!isAdAvailable()) {
                OpenAdHandle.load(currentActivity, new ConfigStore(currentActivity).getInterstitialId(),
                        new RequestConfig(new RequestConfig.Builder()), new AppOpenLoadCallback(this));
            }
        }
        Log.d("AppOpenManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
