// Stand-in for the realtime database path.
package repo;

import java.util.ArrayList;
import java.util.List;

public final class DataPath {
    public static final DataPath EMPTY = new DataPath("");

    final List<String> keys = new ArrayList<>();

    public DataPath(String path) {
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public DataPath child(DataPath other) {
        return new DataPath(this + "/" + other);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DataPath && ((DataPath) o).keys.equals(keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }
}
