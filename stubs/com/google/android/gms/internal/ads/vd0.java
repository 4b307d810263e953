// Stand-in for the ads SDK's start-up and the styleable that GravityLayoutParams reads.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import adinit.InitListener;

public final class vd0 {
    public static final int[] x = {android.R.attr.layout_gravity};

    /** Initialises the ads stand-in and reports completion on the main thread. */
    public static void b(Context context, InitListener listener) {
        Log.i("Ads", "Mobile ads initialised");
        new Handler(Looper.getMainLooper()).post(listener::onInitialized);
    }
}
