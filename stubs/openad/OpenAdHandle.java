// Stand-in for the ads SDK's app-open ad: loads at once for any unit id but an empty one.
package openad;

import adsdk.AdLoadCallback;
import adsdk.ContentCallback;
import adsdk.RequestConfig;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public final class OpenAdHandle {
    public final String unitId;
    public ContentCallback callback;

    public OpenAdHandle(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, RequestConfig request, AdLoadCallback<OpenAdHandle> callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onAdFailedToLoad("No ad unit id");
        } else {
            callback.onAdLoaded(new OpenAdHandle(unitId));
        }
    }

    public void setCallback(ContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad, which the stand-in dismisses at once. */
    public void show(Activity activity) {
        // Throws without a callback; the ads SDK does not.
        callback.onAdShowed();
        callback.onAdDismissed();
    }
}
