// Stand-in for the realtime database's listener attach: sends the current value once.
package database;

import android.os.Handler;
import android.os.Looper;

import repo.ListenerRegistration;

public final class AddListenerTask implements Runnable {
    private final DatabaseRef ref;
    private final ListenerRegistration registration;

    public AddListenerTask(DatabaseRef ref, ListenerRegistration registration) {
        this.ref = ref;
        this.registration = registration;
    }

    @Override
    public void run() {
        Object value = ref.repo.read(registration.target.path);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!registration.removed.get()) {
                registration.listener.onDataChange(new DataSnapshot(value));
            }
        });
    }
}
