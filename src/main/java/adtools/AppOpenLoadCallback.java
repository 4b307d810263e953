package adtools;

import adsdk.AdLoadCallback;

import android.util.Log;

import java.util.Date;

import openad.OpenAdHandle;

import talsalio.shreehanumanchalisa.ads.AppOpenManager;

/**
 * The app-open ad's load callback: a loaded ad is kept by the manager with its load time.
 */
public final class AppOpenLoadCallback implements AdLoadCallback<OpenAdHandle> {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(OpenAdHandle ad) {
        manager.appOpenAd = ad;
        // Load time in milliseconds since the epoch, set together with the ad.
        manager.loadTime = new Date().getTime();
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // A failed load only logs; any earlier appOpenAd stays as it was.
        Log.d("AppOpenManager", "App-open ad failed to load: " + error);
    }
}
