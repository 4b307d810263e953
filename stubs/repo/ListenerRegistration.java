// Stand-in for the realtime database's listener registration.
package repo;

import database.ValueListener;

import java.util.concurrent.atomic.AtomicBoolean;

import query.QueryTarget;

public final class ListenerRegistration {
    public final Repo repo;
    public final ValueListener listener;
    public final QueryTarget target;
    public boolean tracked;
    public final AtomicBoolean removed = new AtomicBoolean();
    public RegistrationTracker tracker;

    public ListenerRegistration(Repo repo, ValueListener listener, QueryTarget target) {
        this.repo = repo;
        this.listener = listener;
        this.target = target;
    }

    public ListenerRegistration withTarget(QueryTarget target) {
        return new ListenerRegistration(repo, listener, target);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListenerRegistration && ((ListenerRegistration) o).listener.equals(listener)
                && ((ListenerRegistration) o).target.equals(target);
    }

    @Override
    public int hashCode() {
        return listener.hashCode() * 31 + target.hashCode();
    }
}
