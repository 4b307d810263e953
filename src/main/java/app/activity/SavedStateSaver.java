/*
 * Supplies the activity's saved-state entry: saveState fetches the delegate and returns a new
 * empty Bundle, so nothing is stored in it.
 */
package app.activity;

import android.os.Bundle;

import statestore.StateRegistry;

public final class SavedStateSaver implements StateRegistry.StateProvider {
    public final ActivityBase activity;

    public SavedStateSaver(ActivityBase activityBase) {
        this.activity = activityBase;
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        this.activity.getDelegate();
        return bundle;
    }
}
