/*
 * Base screen that runs its saved-state registry and context-ready listeners around the platform's
 * onCreate and onSaveInstanceState, and creates its ActivityDelegate lazily. The constructor
 * registers one state provider and one listener; onCreate gives the registry the saved bundle
 * before any listener runs.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;

import contextevents.ContextReadyListener;

import java.util.ArrayList;

import statestore.StateRegistry;

/**
 * Base of every screen: joins the saved-state registry and the context-ready listeners, and owns
 * the screen's ActivityDelegate.
 */
public class ActivityBase extends Activity {

    public final StateController stateController = new StateController();
    public final ArrayList<ContextReadyListener> contextReadyListeners = new ArrayList<>();
    public ActivityDelegate delegate;

    public ActivityBase() {
        stateController.registry.register("androidx:appcompat", new SavedStateSaver(this));
        contextReadyListeners.add(new DelegateInitializer(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored first so listeners that read the registry find the saved bundle; a first start
        // passes null.
        stateController.registry.restore(savedInstanceState);
        for (ContextReadyListener listener : contextReadyListeners) {
            listener.onContextReady();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after the platform save, so each provider's bundle goes into the same outState.
        stateController.registry.save(outState);
    }

    /**
     * Built on the first call and reused after that, so every caller gets the same delegate.
     */
    public ActivityDelegate getDelegate() {
        if (delegate == null) {
            delegate = new ActivityDelegate(this);
        }
        return delegate;
    }

    public static final class StateController {
        public final StateRegistry registry = new StateRegistry();
    }
}
