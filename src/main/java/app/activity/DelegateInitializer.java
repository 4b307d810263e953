/*
 * Once the context is ready, prepares the activity's delegate, consumes the "androidx:appcompat"
 * entry from the restored state registry, then has the delegate apply restored state.
 */
package app.activity;

import contextevents.ContextReadyListener;

public final class DelegateInitializer implements ContextReadyListener {
    public final ActivityBase activity;

    public DelegateInitializer(ActivityBase activityBase) {
        this.activity = activityBase;
    }

    @Override
    public final void onContextReady() {
        ActivityBase base = this.activity;
        ActivityDelegate delegate = base.getDelegate();
        delegate.prepare();
        base.stateController.registry.consumeRestored("androidx:appcompat");
        delegate.applyRestoredState();
    }
}
