/*
 * Robolectric tests of the tap counter and the theme picker. Counts persist across reopening and
 * reset to zero. Backgrounds follow the theme number in the Sound column of tblmaster. Buttons
 * lead home, to the themes and back, and every 1075th tap shows the interstitial. Each test first
 * opens the home screen so the database tables exist.
 */
package talsalio.shreehanumanchalisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adtools.ConfigStore;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CounterAndThemeTest {

    private static String score(TallyCountActivity counter) {
        return counter.scoreText.getText().toString();
    }

    @Test
    public void tapsAreCountedKeptAcrossReopeningAndReset() {
        AppScreens.database();
        TallyCountActivity counter = AppScreens.open(TallyCountActivity.class);
        counter.countButton.performClick();
        counter.countButton.performClick();
        assertEquals("2", score(counter));
        counter = AppScreens.open(TallyCountActivity.class);
        // A fresh screen also shows 2, so the count is stored rather than held by the old screen.
        assertEquals("2", score(counter));
        counter.resetButton.performClick();
        assertEquals("0", score(counter));
        assertEquals("0", score(AppScreens.open(TallyCountActivity.class)));
    }

    private static int backgroundOf(View view) {
        // The drawable resource id that the view's background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void backgroundsFollowTheStoredTheme() {
        SQLiteDatabase database = AppScreens.database();
        // Theme 3 gives t3, t33 and t333 on the three layouts; theme 12 gives tt12, tt1212 and
        // tt121212.
        database.execSQL("UPDATE tblmaster SET Sound = 3");
        TallyCountActivity counter = AppScreens.open(TallyCountActivity.class);
        assertEquals(R.drawable.t3, backgroundOf(counter.layoutOne));
        assertEquals(R.drawable.t33, backgroundOf(counter.layoutTwo));
        assertEquals(R.drawable.t333, backgroundOf(counter.layoutThree));
        database.execSQL("UPDATE tblmaster SET Sound = 12");
        counter = AppScreens.open(TallyCountActivity.class);
        assertEquals(R.drawable.tt12, backgroundOf(counter.layoutOne));
        assertEquals(R.drawable.tt1212, backgroundOf(counter.layoutTwo));
        assertEquals(R.drawable.tt121212, backgroundOf(counter.layoutThree));
    }

    @Test
    public void counterLeadsHomeAndToTheThemes() {
        AppScreens.database();
        TallyCountActivity counter = AppScreens.open(TallyCountActivity.class);
        counter.backHomeButton.performClick();
        assertEquals(HomeActivity.class.getName(), AppScreens.next(counter));
        // Going home also finishes the counter; for the theme button only the started screen is
        // checked.
        assertTrue(counter.isFinishing());
        counter = AppScreens.open(TallyCountActivity.class);
        counter.themeButton.performClick();
        assertEquals(ThemeActivity.class.getName(), AppScreens.next(counter));
    }

    @Test
    public void every1075thTapShowsTheInterstitial() {
        AppScreens.database();
        new ConfigStore(RuntimeEnvironment.getApplication()).setAdUnitIds("", "full-3");
        // Opened first, as in the app's flow, before the counter takes any taps.
        AppScreens.open(StartAppActivity.class);
        TallyCountActivity counter = AppScreens.open(TallyCountActivity.class);
        for (int i = 0; i < 1074; i++) {
            counter.countButton.performClick();
        }
        // 1074 taps log nothing under "Ads"; the 1075th tap logs the interstitial with the stored
        // unit id.
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        counter.countButton.performClick();
        assertEquals("Interstitial shown: full-3", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void themePickerStoresTheChosenThemeAndOpensTheCounter() {
        SQLiteDatabase database = AppScreens.database();
        ThemeActivity themes = AppScreens.open(ThemeActivity.class);
        GridView grid = themes.findViewById(R.id.grid_view);
        assertEquals(15, grid.getAdapter().getCount());
        // Position 4 is the fifth cell, and it is stored as theme 5.
        grid.performItemClick(null, 4, 4);
        assertEquals("5", DatabaseUtils.stringForQuery(database, "SELECT Sound FROM tblmaster", null));
        assertEquals(TallyCountActivity.class.getName(), AppScreens.next(themes));
        themes = AppScreens.open(ThemeActivity.class);
        // The back button also returns to the counter.
        themes.backButton.performClick();
        assertEquals(TallyCountActivity.class.getName(), AppScreens.next(themes));
    }
}
