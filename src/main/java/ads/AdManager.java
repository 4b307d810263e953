/*
 * Holds the ad unit ids and the loaded interstitial as static state shared by every screen, and
 * places banners and shows interstitials for those screens.
 */
package ads;

import adsdk.BannerView;
import adsdk.FullScreenAdLoader;
import adsdk.RequestConfig;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * The ad unit ids in use, the loaded interstitial, and the banner and interstitial calls of the
 * screens.
 */
public final class AdManager {
    public static String bannerAdUnitId;
    public static String interstitialAdUnitId;
    public static FullScreenAdLoader interstitialAd;

    /**
     * Clears whatever the container held, adds one new banner for the given unit id, then starts
     * the banner's load.
     */
    public static void loadBanner(FrameLayout container, Activity activity, String unitId) {
        BannerView banner = new BannerView(activity, unitId);
        container.removeAllViews();
        container.addView(banner);
        banner.load(new RequestConfig(new RequestConfig.Builder()));
    }

    public static void showInterstitial(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.show(activity);
        }
        // Runs whether or not an ad was shown, so a next interstitial is always being fetched;
        // AdLoadListener stores it in interstitialAd, or clears that field on failure.
        FullScreenAdLoader.load(activity, interstitialAdUnitId, new RequestConfig(new RequestConfig.Builder()),
                new AdLoadListener());
    }
}
