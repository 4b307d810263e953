package adtools;

import adsdk.ContentCallback;

import talsalio.shreehanumanchalisa.ads.AppOpenManager;

/**
 * Marks the app-open ad as on screen while shown, and drops it once dismissed.
 */
public final class AppOpenCallback implements ContentCallback {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowed() {
        // Set through the static field, so every holder of AppOpenManager sees the ad as on
        // screen.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissed() {
        // A dismissed ad is not kept; the next app-open ad must come from a new load.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
    }
}
