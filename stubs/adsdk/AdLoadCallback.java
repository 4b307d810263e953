// Stand-in for the ads SDK's load callback of a full-screen or app-open ad.
package adsdk;

public interface AdLoadCallback<T> {
    void onAdLoaded(T ad);

    void onAdFailedToLoad(String error);
}
