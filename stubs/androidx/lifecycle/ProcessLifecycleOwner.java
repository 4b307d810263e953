// Stand-in for lifecycle-process (an .aar): the app's lifecycle, started with its first activity.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner instance;

    public final Application application;
    public final ProcessLifecycle lifecycle = new ProcessLifecycle();
    public int startedCount;

    /** The owner of the running application, made afresh when that application changes. */
    public static synchronized ProcessLifecycleOwner get() {
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.application != current) {
            instance = new ProcessLifecycleOwner(current);
        }
        return instance;
    }

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostStarted(Activity activity) {
                if (++startedCount == 1) {
                    lifecycle.dispatch(Lifecycle.Event.ON_START);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // ON_STOP goes out at once when the count reaches zero, while the library waits a
                // short delay first.
                if (startedCount > 0 && --startedCount == 0) {
                    lifecycle.dispatch(Lifecycle.Event.ON_STOP);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final class ProcessLifecycle extends Lifecycle {
        public final List<LifecycleEventObserver> observers = new ArrayList<>();
        public State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            // A new observer gets no replay of past events, unlike the library.
            observers.add(Lifecycling.lifecycleEventObserver(observer));
        }

        /**
         * Removing an observer does nothing here, unlike the library, which stops sending it
         * events.
         */
        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void dispatch(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                observer.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
