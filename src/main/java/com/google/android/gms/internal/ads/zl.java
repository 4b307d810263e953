package com.google.android.gms.internal.ads;

import android.content.Context;

import adtools.ConfigStore;

/**
 * Reads the stored ad unit ids: a() the banner id, b() the full-screen id ("" when none).
 */
public final class zl {
    public final ConfigStore configStore;

    public zl(Context context) {
        configStore = new ConfigStore(context);
    }

    public String a() {
        return configStore.preferences.getString("banner", "");
    }

    public String b() {
        return configStore.preferences.getString("interstitial", "");
    }
}
