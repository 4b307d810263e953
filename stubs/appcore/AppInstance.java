// Stand-in for the Firebase app: options from the running app's string resources.
package appcore;

import android.app.ActivityThread;
import android.app.Application;

import database.DatabaseRegistry;

import java.util.HashMap;
import java.util.Map;

public final class AppInstance {

    public static class Options {
        public String databaseUrl;
        public String projectId;
    }

    private static AppInstance instance;

    private final Application app;
    public final Options options = new Options();
    public final Map<Class<?>, Object> components = new HashMap<>();

    private AppInstance(Application app) {
        this.app = app;
        options.databaseUrl = string("firebase_database_url");
        options.projectId = string("project_id");
        components.put(DatabaseRegistry.class, new DatabaseRegistry());
    }

    // Made afresh when the running application changes (Robolectric makes one per test).
    public static synchronized AppInstance getInstance() {
        // The library's getInstance throws when no default app has been initialised; this stub
        // builds one on first call instead.
        Application current = ActivityThread.currentApplication();
        if (instance == null || instance.app != current) {
            instance = new AppInstance(current);
        }
        return instance;
    }

    public void ensureActive() {
        if (app != ActivityThread.currentApplication()) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }

    private String string(String name) {
        int id = app.getResources().getIdentifier(name, "string", app.getPackageName());
        return id == 0 ? null : app.getString(id);
    }
}
