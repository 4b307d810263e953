// Stand-in for the realtime database's query params: only the default.
package query;

public final class QueryOptions {
    public static final QueryOptions DEFAULTS = new QueryOptions();

    private QueryOptions() {
    }

    public boolean isDefault() {
        return this == DEFAULTS;
    }
}
