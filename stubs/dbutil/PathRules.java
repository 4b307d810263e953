// Stand-in for the realtime database's path validation.
package dbutil;

import database.DatabaseSetupException;

public final class PathRules {

    public static void validateRootPath(String path) {
        validatePath(path.startsWith("/") ? path.substring(1) : path);
    }

    public static void validatePath(String path) {
        if (path.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseSetupException("Invalid Firebase Database path: " + path);
        }
    }
}
