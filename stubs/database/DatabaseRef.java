// Stand-in for the realtime database reference.
package database;

import query.QueryOptions;
import repo.DataPath;
import repo.Repo;

public final class DatabaseRef {
    public final Repo repo;
    public final DataPath path;
    public final QueryOptions params = QueryOptions.DEFAULTS;

    public DatabaseRef(Repo repo, DataPath path) {
        this.repo = repo;
        this.path = path;
    }
}
