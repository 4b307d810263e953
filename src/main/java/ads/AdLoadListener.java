package ads;

import adsdk.AdLoadCallback;
import adsdk.FullScreenAdLoader;

/**
 * Keeps a loaded interstitial in AdManager and drops it when a load fails.
 */
public final class AdLoadListener implements AdLoadCallback<FullScreenAdLoader> {

    @Override
    public void onAdLoaded(FullScreenAdLoader ad) {
        AdManager.interstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        // A failed load empties the slot, so showInterstitial shows nothing until a later load
        // succeeds.
        AdManager.interstitialAd = null;
    }
}
