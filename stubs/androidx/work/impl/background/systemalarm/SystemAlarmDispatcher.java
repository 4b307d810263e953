// Stand-in for the work library's system-alarm dispatcher: commands waiting to run.
package androidx.work.impl.background.systemalarm;

import java.util.ArrayList;
import java.util.List;

public final class SystemAlarmDispatcher {
    public final List<Runnable> commands = new ArrayList<>();

    /** Runs the pending commands in order and clears them. */
    public static void processCommands(SystemAlarmDispatcher dispatcher) {
        List<Runnable> pending;
        synchronized (dispatcher.commands) {
            pending = new ArrayList<>(dispatcher.commands);
            dispatcher.commands.clear();
        }
        for (Runnable command : pending) {
            command.run();
        }
    }
}
