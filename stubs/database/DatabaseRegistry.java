// Stand-in for the realtime database component: one handle per host.
package database;

import java.util.HashMap;
import java.util.Map;

public final class DatabaseRegistry {
    private final Map<String, DatabaseHandle> handles = new HashMap<>();

    public synchronized DatabaseHandle get(String info) {
        return handles.computeIfAbsent(info, DatabaseHandle::new);
    }
}
