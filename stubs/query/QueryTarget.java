// Stand-in for the realtime database's query spec.
package query;

import repo.DataPath;

public final class QueryTarget {
    public final DataPath path;
    public final QueryOptions params;

    public QueryTarget(DataPath path, QueryOptions params) {
        this.path = path;
        this.params = params;
    }

    public static QueryTarget forPath(DataPath path) {
        return new QueryTarget(path, QueryOptions.DEFAULTS);
    }

    public boolean isDefault() {
        return params.isDefault();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryTarget && ((QueryTarget) o).path.equals(path) && ((QueryTarget) o).params == params;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
