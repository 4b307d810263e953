/*
 * Robolectric tests of the screen foundation. They cover the kinds of RunnableTask (locale sync,
 * dispatcher commands and animation results) and GravityLayoutParams. They also cover how creating
 * and restoring a screen registers its delegate, syncs locales and consumes its saved-state entry.
 * Static state such as ActivityDelegate.localesSynced is shared between tests in one run, so the
 * test that depends on it resets it first.
 */
package talsalio.shreehanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anim.AnimTask;
import anim.TaskResult;

import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;

import app.activity.ActionBarBase.GravityLayoutParams;
import app.activity.ActivityDelegate;
import app.activity.RunnableTask;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void localeSyncPushesStoredTagsOnlyUntilTheComponentIsEnabled() throws Exception {
        // Stored tags for the kind-0 sync to read.
        try (FileOutputStream out = app.openFileOutput("app_locales", 0)) {
            out.write("fr-FR".getBytes());
        }
        LocaleManager localeManager = app.getSystemService(LocaleManager.class);
        // Kind 0 applies the stored "fr-FR" through LocaleManager, enables the
        // AppLocalesMetadataHolderService component and sets localesSynced.
        new RunnableTask(0, app).run();
        assertEquals("fr-FR", localeManager.getApplicationLocales().toLanguageTags());
        ComponentName holder = new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        // 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED.
        assertEquals(1, app.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(ActivityDelegate.localesSynced);
        localeManager.setApplicationLocales(LocaleList.getEmptyLocaleList());
        // With the component enabled, a second run leaves the cleared locales empty instead of
        // pushing "fr-FR" again.
        new RunnableTask(0, app).run();
        assertTrue(localeManager.getApplicationLocales().isEmpty());
    }

    @Test
    public void otherKindsRunDispatcherCommandsAndDeliverTaskResults() {
        List<Object> received = new ArrayList<>();
        SystemAlarmDispatcher dispatcher = new SystemAlarmDispatcher();
        dispatcher.commands.add(() -> received.add("first"));
        dispatcher.commands.add(() -> received.add("second"));
        // Kind 1 runs the queued commands in order and leaves the queue empty.
        new RunnableTask(1, dispatcher).run();
        assertEquals(List.of("first", "second"), received);
        assertTrue(dispatcher.commands.isEmpty());

        AnimTask task = new AnimTask();
        task.successListeners.add(received::add);
        task.result = new TaskResult("composition", null);
        // Kind 2 hands a success value to the success listeners. A failure with no failure
        // listener is logged under "AnimLogger", and once a failure listener is added the error
        // reaches it.
        new RunnableTask(2, task).run();
        IllegalStateException error = new IllegalStateException("bad file");
        task.result = new TaskResult(null, error);
        new RunnableTask(2, task).run();
        // The three are "first", "second" and "composition"; the failure with no listener added
        // nothing.
        assertEquals(3, received.size());
        assertEquals("composition", received.get(2));
        assertTrue(ShadowLog.getLogsForTag("AnimLogger").get(0).msg.contains("no failure listener"));
        task.failureListeners.add(received::add);
        new RunnableTask(2, task).run();
        assertEquals(error, received.get(3));
    }

    @Test
    public void gravityComesFromAttributesSurvivesACopyAndIsZeroFromGenericParams() {
        GravityLayoutParams params = new GravityLayoutParams(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "10px")
                .addAttribute(android.R.attr.layout_height, "10px")
                .addAttribute(android.R.attr.layout_gravity, "center").build());
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(Gravity.CENTER, new GravityLayoutParams(params).gravity);
        // Params made from generic ViewGroup params carry gravity 0.
        assertEquals(0, new GravityLayoutParams(new ViewGroup.LayoutParams(1, 1)).gravity);
    }

    @Test
    public void creatingAScreenPreparesItsDelegateSyncsLocalesAndConsumesTheSavedEntry() throws Exception {
        // Reset because an earlier test in the run may already have set it.
        ActivityDelegate.localesSynced = false;
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        boolean registered = false;
        for (WeakReference<ActivityDelegate> delegate : ActivityDelegate.activeDelegates) {
            // Compared by identity through each weak reference.
            registered |= delegate.get() == screen.get().getDelegate();
        }
        assertTrue(registered);
        // Up to 100 waits of 20 ms, two seconds in all, for the background sync.
        for (int i = 0; i < 100 && !ActivityDelegate.localesSynced; i++) {
            Thread.sleep(20);
        }
        assertTrue(ActivityDelegate.localesSynced);

        Bundle saved = new Bundle();
        screen.saveInstanceState(saved);
        assertTrue(saved.containsKey("androidx:appcompat"));
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        // The saved "androidx:appcompat" entry was taken out during creation.
        assertFalse(restored.stateController.registry.restored.containsKey("androidx:appcompat"));
    }
}
