// Stand-in for the realtime database instance.
package database;

import repo.Repo;
import repo.RepoContext;

public final class DatabaseHandle {
    public final String info;
    public final RepoContext config = new RepoContext();
    public Repo repo;

    public DatabaseHandle(String info) {
        this.info = info;
    }
}
