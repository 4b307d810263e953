package adtools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private preferences holding the ad unit ids read from the database; each getter
 * gives "" when none is stored.
 */
public final class ConfigStore {
    public final SharedPreferences preferences;

    public ConfigStore(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public String getBannerId() {
        return preferences.getString("banner", "");
    }

    public String getInterstitialId() {
        return preferences.getString("interstitial", "");
    }

    /**
     * Both ids go in one edit; apply() writes to disk later, but the getters see the new values at
     * once.
     */
    public void setAdUnitIds(String bannerId, String interstitialId) {
        preferences.edit().putString("banner", bannerId).putString("interstitial", interstitialId).apply();
    }
}
