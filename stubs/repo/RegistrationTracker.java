// Stand-in for the realtime database's registration tracker.
package repo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RegistrationTracker {
    public static final RegistrationTracker INSTANCE = new RegistrationTracker();

    public final Map<ListenerRegistration, List<ListenerRegistration>> registrations = new HashMap<>();
}
