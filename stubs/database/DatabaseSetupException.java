// Stand-in for the realtime database's setup exception.
package database;

public class DatabaseSetupException extends RuntimeException {

    public DatabaseSetupException(String message) {
        super(message);
    }
}
