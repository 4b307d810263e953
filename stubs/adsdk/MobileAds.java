// Stand-in for the ads SDK's start-up.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import adinit.InitListener;

public final class MobileAds {

    /** Initialises the ads stand-in and reports completion on the main thread. */
    public static void initialize(Context context, InitListener listener) {
        Log.i("Ads", "Mobile ads initialised");
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}
