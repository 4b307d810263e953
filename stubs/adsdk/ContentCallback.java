// Stand-in for the ads SDK's full-screen content callback.
package adsdk;

public interface ContentCallback {
    void onAdShowed();

    void onAdDismissed();
}
