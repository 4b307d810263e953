// Stand-in for the realtime database's parsed URL.
package dbutil;

import repo.DataPath;

public final class ParsedUrl {
    public final String info;
    public final DataPath path;

    public ParsedUrl(String info, DataPath path) {
        this.info = info;
        this.path = path;
    }
}
