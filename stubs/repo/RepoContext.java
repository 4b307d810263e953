// Stand-in for the realtime database context: one background run loop.
package repo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RepoContext {

    public static final class RunLoop {
        public final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "RunLoop");
            thread.setDaemon(true);
            return thread;
        });
    }

    public final RunLoop runLoop = new RunLoop();
}
