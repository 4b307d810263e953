/*
 * Callback that ActivityBase.onCreate runs before the platform onCreate.
 */
package contextevents;

public interface ContextReadyListener {
    void onContextReady();
}
