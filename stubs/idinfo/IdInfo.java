// Stand-in for the app set ID info.
package idinfo;

public final class IdInfo {
    public final String id;

    public IdInfo(String id) {
        this.id = id;
    }
}
