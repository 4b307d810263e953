/*
 * Registry of keyed state providers plus the bundle restored at creation. save asks each provider
 * in registration order, and consumeRestored hands back a key's saved bundle once.
 */
package statestore;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Saved-state providers by key, and the restored bundle each key may take back once.
 */
public final class StateRegistry {

    public interface StateProvider {
        Bundle saveState();
    }

    public final Map<String, StateProvider> providers = new LinkedHashMap<>();
    public Bundle restored;

    public void register(String key, StateProvider provider) {
        // Registering a key again replaces the earlier provider.
        providers.put(key, provider);
    }

    public void restore(Bundle savedState) {
        restored = savedState;
    }

    public void save(Bundle outState) {
        for (Map.Entry<String, StateProvider> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }

    public Bundle consumeRestored(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        // Removed so a second call for the same key returns null.
        restored.remove(key);
        return state;
    }
}
