// Stand-in for the realtime database's value listener.
package database;

public interface ValueListener {
    void onDataChange(DataSnapshot snapshot);
}
