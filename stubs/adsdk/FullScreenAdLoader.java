// Stand-in for the ads SDK's interstitial: loads at once for any unit id but an empty one.
package adsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class FullScreenAdLoader {
    public final String unitId;

    public FullScreenAdLoader(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, RequestConfig request, AdLoadCallback<FullScreenAdLoader> callback) {
        if (TextUtils.isEmpty(unitId)) {
            callback.onAdFailedToLoad("No ad unit id");
        } else {
            callback.onAdLoaded(new FullScreenAdLoader(unitId));
        }
    }

    public void show(Activity activity) {
        Log.i("Ads", "Interstitial shown: " + unitId);
    }
}
