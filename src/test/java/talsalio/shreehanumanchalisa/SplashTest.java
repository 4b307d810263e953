/*
 * Robolectric tests for the splash screen, which reads the ad ids under Data from the database
 * stub, stores them in ConfigStore and opens the start screen. The stub reads the JSON file named
 * by the database.file property and posts its answer to the main looper, so launchWith polls until
 * the splash finishes. The @After hook clears the property for the next test.
 */
package talsalio.shreehanumanchalisa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import appcore.AppInstance;

import adtools.ConfigStore;

import database.DatabaseSetupException;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import repo.RegistrationTracker;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearDatabaseFile() {
        System.clearProperty("database.file");
    }

    private WelCome launchWith(String json) throws Exception {
        // The temp file is deleted to get an unused path: with null JSON no file exists, which the
        // stub reads as an empty database.
        File file = File.createTempFile("database", ".json");
        file.delete();
        if (json != null) {
            Files.writeString(file.toPath(), json);
        }
        System.setProperty("database.file", file.getPath());
        WelCome splash = AppScreens.open(WelCome.class);
        // At most 100 rounds of 20 ms, about 2 s.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return splash;
    }

    @Test
    public void splashStoresTheDatabaseIdsAndOpensTheStartScreen() throws Exception {
        WelCome splash = launchWith("{\"Data\":{\"banner\":\"banner-7\",\"interstitial\":\"full-7\"}}");
        assertEquals("banner-7", new ConfigStore(app).getBannerId());
        assertEquals("full-7", new ConfigStore(app).getInterstitialId());
        assertEquals(StartAppActivity.class.getName(), AppScreens.next(splash));
        assertTrue(splash.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.contains("initialised"));
        // The logged id must have UUID form, 36 characters, as the id stub makes.
        assertTrue(ShadowLog.getLogsForTag("TAG==").get(0).msg.matches("onSuccess-ID: [0-9a-f-]{36}"));
    }

    @Test
    public void emptyDatabaseStillOpensTheStartScreenWithEmptyIds() throws Exception {
        WelCome splash = launchWith(null);
        assertEquals("", new ConfigStore(app).getBannerId());
        assertEquals("", new ConfigStore(app).getInterstitialId());
        assertEquals(StartAppActivity.class.getName(), AppScreens.next(splash));
    }

    @Test
    public void aSplashDestroyedBeforeTheDataArrivesDetachesItsListener() throws Exception {
        // Destroyed right after create, before the posted database answer can run.
        WelCome splash = Robolectric.buildActivity(WelCome.class).create().destroy().get();
        // Waits for a no-op on the database executor, then idles the main looper so any posted
        // answer runs.
        splash.registration.repo.context.runLoop.executor.submit(() -> { }).get();
        shadowOf(getMainLooper()).idle();
        assertNull(AppScreens.next(splash));
        assertFalse(RegistrationTracker.INSTANCE.registrations.containsKey(splash.registration));
    }

    @Test
    public void databaseUrlWithAPathOrNoProjectIdIsRefused() {
        // AppInstance is rebuilt for each test's application, so these option changes reach no
        // other test; a URL with a path must be refused.
        AppInstance.getInstance().options.databaseUrl = "https://chalisa.firebaseio.com/Data";
        assertThrows(DatabaseSetupException.class, () -> AppScreens.open(WelCome.class));
        AppInstance.getInstance().options.databaseUrl = null;
        AppInstance.getInstance().options.projectId = null;
        assertThrows(DatabaseSetupException.class, () -> AppScreens.open(WelCome.class));
    }
}
