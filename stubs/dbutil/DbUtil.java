// Stand-in for the realtime database's URL parsing and asserts.
package dbutil;

import database.DatabaseSetupException;

import java.net.URI;

import repo.DataPath;

public final class DbUtil {

    public static ParsedUrl parseUrl(String url) {
        try {
            URI uri = new URI(url);
            if (uri.getHost() != null) {
                String path = uri.getPath() == null ? "" : uri.getPath();
                return new ParsedUrl(uri.getScheme() + "://" + uri.getHost(), new DataPath(path));
            }
        } catch (Exception e) {
            // Reported below.
        }
        throw new DatabaseSetupException("Invalid Firebase Database url specified: " + url);
    }

    public static void verify(boolean condition) {
        if (!condition) {
            // The library's hardAssert throws an AssertionError; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("hardAssert failed");
        }
    }
}
