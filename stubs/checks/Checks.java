// Stand-in for the SDK's precondition checks.
package checks;

public final class Checks {

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
