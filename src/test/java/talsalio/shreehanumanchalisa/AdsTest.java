/*
 * Robolectric tests of the ads. Banners on the home, counter and theme screens follow the stored
 * unit id and the network state. The app-open manager logs whether it can show an ad across
 * restarts, and its generated lifecycle adapter runs onStart once per calls logger. Ad unit ids
 * are set through ConfigStore before any screen opens.
 */
package talsalio.shreehanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import adsdk.BannerView;

import adtools.ConfigStore;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import talsalio.shreehanumanchalisa.ads.AppOpenManager;
import talsalio.shreehanumanchalisa.ads.AppOpenManager_LifecycleAdapter;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens the screen fully and returns the container its banner goes into.
     */
    private static FrameLayout bannerContainer(Class<? extends Activity> screen) {
        return AppScreens.open(screen).findViewById(R.id.adView_container);
    }

    @Test
    public void screensShowTheStoredBannerOnlyWhenOnline() {
        new ConfigStore(app).setAdUnitIds("banner-5", "full-5");
        // Opens the home screen once so its tables exist before the other screens read them.
        AppScreens.database();
        List<Class<? extends Activity>> screens = List.of(HomeActivity.class, TallyCountActivity.class, ThemeActivity.class);
        for (Class<? extends Activity> screen : screens) {
            assertEquals("banner-5", ((BannerView) bannerContainer(screen).getChildAt(0)).unitId);
        }
        // Clearing the active network makes the same screens add no banner.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : screens) {
            assertEquals(0, bannerContainer(screen).getChildCount());
        }
    }

    private static String lastAppOpenLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppOpenManager");
        // Takes the entry before the last one logged under the tag; fewer than two entries makes
        // this throw.
        return logs.get(logs.size() - 2).msg;
    }

    @Test
    public void appOpenAdIsFetchedOnTheFirstStartAndShownOnTheNext() {
        new ConfigStore(app).setAdUnitIds("", "open-5");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The first start logs that no ad can be shown. After a return to the foreground the
        // fetched ad is reported as showable, and a later restart without resume logs that none
        // can be shown.
        assertEquals("Can not show ad.", lastAppOpenLog());
        screen.pause().stop().restart().resume();
        assertEquals("Will show ad.", lastAppOpenLog());
        screen.pause().stop().restart();
        assertEquals("Can not show ad.", lastAppOpenLog());
    }

    @Test
    public void adapterCallsOnStartOncePerLogger() {
        new ConfigStore(app).setAdUnitIds("", "open-6");
        AppOpenManager manager = new AppOpenManager();
        manager.currentActivity = Robolectric.buildActivity(MainActivity.class).get();
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        MethodCallsLogger logger = new MethodCallsLogger();
        // A MethodCallsLogger records each call, so a second ON_START with the same logger skips
        // onStart, and a fresh logger runs it again.
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        assertEquals("open-6", manager.appOpenAd.unitId);
        manager.appOpenAd = null;
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, logger);
        assertNull(manager.appOpenAd);
        adapter.callMethods(null, Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        assertNotNull(manager.appOpenAd);
    }
}
