/*
 * Start screen that initializes ads, resolves a realtime database instance, attaches a live
 * listener to the "Data" node and requests an ID whose success is logged. The database URL comes
 * from the app options or is built from the project ID. The handle's repo is created lazily under
 * the handle's lock. The listener registration is recorded in the shared RegistrationTracker
 * before the add task is queued on the repo's run loop. onDestroy marks the registration removed
 * and drops its tracker entry.
 */
package talsalio.shreehanumanchalisa;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import checks.Checks;

import java.util.ArrayList;
import java.util.List;

import database.AddListenerTask;
import database.DatabaseHandle;
import database.DatabaseRef;
import database.DatabaseRegistry;
import database.DatabaseSetupException;

import repo.DataPath;
import repo.ListenerRegistration;
import repo.RegistrationTracker;
import repo.Repo;
import repo.RepoFactory;

import dbutil.DbUtil;
import dbutil.ParsedUrl;
import dbutil.PathRules;

import adtools.ConfigStore;

import adsdk.MobileAds;

import query.QueryTarget;

import appcore.AppInstance;

import idclient.IdClient;

import app.activity.ActivityBase;

import components.DataChangeListener;

public class WelCome extends ActivityBase {

    public ConfigStore configStore;

    public String rootPath;
    public int retryCount;
    public ConfigStore adHelper;
    public String userName;
    public String token;
    public String sessionId;
    public String dataUrl;
    public ListenerRegistration registration;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_wel_come);

        // Both ConfigStore instances wrap the application context, so they do not hold this
        // activity.
        configStore = new ConfigStore(getApplicationContext());
        adHelper = new ConfigStore(getApplicationContext());

        MobileAds.initialize(this, new AdInitListener());

        AppInstance app = AppInstance.getInstance();
        app.ensureActive();
        String databaseUrl = app.options.databaseUrl;
        if (databaseUrl == null) {
            app.ensureActive();
            if (app.options.projectId == null) {
                throw new DatabaseSetupException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder sb = new StringBuilder("https://");
            app.ensureActive();
            databaseUrl = sb.append(app.options.projectId).append("-default-rtdb.firebaseio.com").toString();
        }
        DatabaseHandle handle;
        // A class-wide lock makes handle lookup in the registry one thread at a time.
        synchronized (DatabaseHandle.class) {
            if (TextUtils.isEmpty(databaseUrl)) {
                throw new DatabaseSetupException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            app.ensureActive();
            DatabaseRegistry registry = (DatabaseRegistry) app.components.get(DatabaseRegistry.class);
            Checks.notNull(registry, "Firebase Database component is not present.");
            ParsedUrl parsedUrl = DbUtil.parseUrl(databaseUrl);
            // The URL must name the database root. Any path after the host, such as /users, throws
            // instead of being ignored.
            if (!parsedUrl.path.isEmpty()) {
                throw new DatabaseSetupException("Specified Database URL '" + databaseUrl
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString());
            }
            handle = registry.get(parsedUrl.info);
        }
        synchronized (handle) {
            // The repo is created once per handle; locking on the handle stops two threads from
            // each creating one.
            if (handle.repo == null) {
                handle.repo = RepoFactory.create(handle.info, handle.config);
            }
        }
        Repo repo = handle.repo;
        DataPath root = DataPath.EMPTY;
        if (root.isEmpty()) {
            PathRules.validateRootPath("Data");
        } else {
            PathRules.validatePath("Data");
        }
        DataPath dataPath = root.child(new DataPath("Data"));
        DatabaseRef ref = new DatabaseRef(repo, dataPath);
        DataChangeListener listener = new DataChangeListener(this);
        // Binds the repo, this screen's change listener and a query on the "Data" path with the
        // reference's query parameters.
        registration = new ListenerRegistration(repo, listener, new QueryTarget(dataPath, ref.params));
        RegistrationTracker tracker = RegistrationTracker.INSTANCE;
        // The tracker maps each registration to a list. Updates hold the map's lock, the same lock
        // onDestroy takes to remove the entry.
        synchronized (tracker.registrations) {
            List list = (List) tracker.registrations.get(registration);
            if (list == null) {
                list = new ArrayList();
                tracker.registrations.put(registration, list);
            }
            list.add(registration);
            // Non-default queries are also tracked under the default query for the same path
            if (!registration.target.isDefault()) {
                ListenerRegistration defaultRegistration = registration.withTarget(QueryTarget.forPath(registration.target.path));
                List list2 = (List) tracker.registrations.get(defaultRegistration);
                if (list2 == null) {
                    list2 = new ArrayList();
                    tracker.registrations.put(defaultRegistration, list2);
                }
                list2.add(registration);
            }
            // The checks below require a registration that is not already removed and not yet
            // owned by another tracker.
            registration.tracked = true;
            DbUtil.verify(!registration.removed.get());
            DbUtil.verify(registration.tracker == null);
            registration.tracker = tracker;
        }
        AddListenerTask task = new AddListenerTask(ref, registration);
        // The listener is added on the repo's run-loop executor, only after tracking is complete.
        repo.context.runLoop.executor.execute(task);

        Context context = getApplicationContext();
        IdClient idClient = new IdClient(context);
        // Only the success result is observed; a failed ID request calls no listener here.
        idClient.requestId().addSuccessListener(new LogSuccessListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach the live listener, so that it neither holds this screen nor calls it once gone.
        registration.removed.set(true);
        synchronized (RegistrationTracker.INSTANCE.registrations) {
            RegistrationTracker.INSTANCE.registrations.remove(registration);
        }
    }

}
