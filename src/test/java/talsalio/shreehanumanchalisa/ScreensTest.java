/*
 * Robolectric tests that open the app's screens through AppScreens, click their views and check
 * what follows: the ad ids passed on, the intents started, the rows listed, the player's state and
 * the process exit status. Player tests register a fake 10 s track with homeWithTrack before the
 * home screen opens. They then move playback time with playFor, which advances the main looper.
 */
package talsalio.shreehanumanchalisa;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.AdManager;

import adsdk.FullScreenAdLoader;

import adtools.ConfigStore;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startScreenSetsTheIdsLoadsAnInterstitialAndOpensHome() {
        // Stored before the screen opens, since it reads them on creation; the stub loader
        // succeeds at once for any non-empty id.
        new ConfigStore(app).setAdUnitIds("banner-1", "full-1");
        StartAppActivity start = AppScreens.open(StartAppActivity.class);
        assertEquals("full-1", AdManager.bannerAdUnitId);
        assertEquals("full-1", AdManager.interstitialAdUnitId);
        assertEquals("full-1", AdManager.interstitialAd.unitId);
        // Back is consumed (true) so it cannot leave this screen; other keys are passed on.
        assertTrue(start.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertFalse(start.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
        start.findViewById(R.id.btnstartapp).performClick();
        assertEquals(HomeActivity.class.getName(), AppScreens.next(start));
        assertTrue(start.isFinishing());

        // With empty ids the stub loader reports a failure, and no interstitial may stay set.
        new ConfigStore(app).setAdUnitIds("", "");
        AppScreens.open(StartAppActivity.class);
        assertNull(AdManager.interstitialAd);
    }

    @Test
    public void homeTextButtonsOpenTheTextScreenWithTheirTypeName() {
        HomeActivity home = AppScreens.open(HomeActivity.class);
        // Parallel arrays: the button at index i must send the name at index i.
        int[] buttons = {R.id.btngujrati, R.id.btnhindi, R.id.btnenglish, R.id.btngujratistotra, R.id.btnhindistotra,
                R.id.btnenglishstotra, R.id.btngujratiarti, R.id.btnhindiarti, R.id.btnenglisharti};
        String[] typeNames = {"GUJRATI", "HINDI", "ENGLISH", "GUJRATISTOTRA", "HINDISTOTRA", "ENGLISHSTOTRA",
                "GUJRATIARTI", "HINDIARTI", "ENGLISHARTI"};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Each click queues one started intent; reading it removes it, so each pass sees only
            // its own button's intent.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(typeNames[i], intent.getStringExtra("TypeName"));
        }
    }

    private ListView textScreen(String typeName) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("TypeName", typeName);
        return AppScreens.open(MainActivity.class, intent).findViewById(R.id.listview);
    }

    @Test
    public void textScreenShowsTheChosenTextInRedRowsAndNothingForAnUnknownName() {
        ListView list = textScreen("ENGLISHARTI");
        String[] verses = app.getResources().getStringArray(R.array.englisharti);
        // One row per entry of the matching string array.
        assertEquals(verses.length, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals(verses[1], row.getText().toString());
        assertEquals(0xFFD62D20, row.getCurrentTextColor());
        assertEquals(20f, row.getTextSize(), 0.01f);
        // An unknown name gives an empty list, not an error.
        assertEquals(0, textScreen("TAMIL").getAdapter().getCount());
    }

    private HomeActivity homeWithTrack() {
        // A 10000 ms track with no preparation delay, so the home player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://talsalio.shreehanumanchalisa/"
                + R.raw.shreehanumanchalisa), new ShadowMediaPlayer.MediaInfo(10000, 0));
        return AppScreens.open(HomeActivity.class);
    }

    /**
     * The fake player's position moves with the looper clock; 0 ms only runs posted work.
     */
    private static void playFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playerPausesHoldsThePositionAndResumesOnTheSecondPress() {
        HomeActivity home = homeWithTrack();
        home.playStopButton.performClick();
        assertTrue(home.mediaPlayer.isPlaying());
        playFor(3000);
        home.playStopButton.performClick();
        assertFalse(home.mediaPlayer.isPlaying());
        assertEquals(3000, home.pausePosition);
        // The first press after a pause keeps it stopped; the next releases the paused player
        // (END) and starts a new one.
        home.playStopButton.performClick();
        assertFalse(home.mediaPlayer.isPlaying());
        MediaPlayer pausedPlayer = home.mediaPlayer;
        home.playStopButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(pausedPlayer).getState());
        // The new player starts from posted work, resuming at the saved 3000 ms.
        playFor(0);
        assertTrue(home.mediaPlayer.isPlaying());
        assertEquals(3000, home.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void seekingMovesThePlayerOnlyWhilePlayingAndCompletionResets() {
        HomeActivity home = homeWithTrack();
        SeekBar.OnSeekBarChangeListener listener = shadowOf(home.seekBar).getOnSeekBarChangeListener();
        home.playStopButton.performClick();
        home.seekBar.setProgress(6400);
        listener.onStopTrackingTouch(home.seekBar);
        playFor(0);
        assertEquals(6400, home.mediaPlayer.getCurrentPosition());
        // The label reads 0:07 for 6400 ms.
        assertEquals("0:07", ((TextView) home.findViewById(R.id.txtseekcount)).getText().toString());
        home.playStopButton.performClick();
        // A seek while paused is dropped, so the position stays at 6400.
        home.seekBar.setProgress(1000);
        listener.onStopTrackingTouch(home.seekBar);
        playFor(0);
        assertEquals(6400, home.mediaPlayer.getCurrentPosition());

        // Two presses resume at 6400 ms; 9000 ms more passes the 10000 ms end, so completion
        // clears the player and resets the bar.
        home.playStopButton.performClick();
        home.playStopButton.performClick();
        playFor(9000);
        assertNull(home.mediaPlayer);
        assertEquals(0, home.seekBar.getProgress());
    }

    @Test
    public void shareOpensAChooserWithTheText() {
        HomeActivity home = AppScreens.open(HomeActivity.class);
        home.shareButton.performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=talsalio.shreehanumanchalisa"));
    }

    @Test
    public void homeSeedsItsTablesOnceAndTheTallyImageFollowsTheTheme() {
        // Sound becomes 5 before the screen opens; the test then expects one row per table and the
        // m5 background, so seeding must not replace an existing row.
        SQLiteDatabase database = AppScreens.database();
        database.execSQL("UPDATE tblmaster SET Sound = 5");
        HomeActivity home = AppScreens.open(HomeActivity.class);
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "tblmaster"));
        assertEquals(1, DatabaseUtils.queryNumEntries(database, "tblmasterJN"));
        assertEquals(R.drawable.m5, shadowOf(home.tallyImageButton.getBackground()).getCreatedFromResId());
        home.tallyImageButton.performClick();
        assertEquals(TallyCountActivity.class.getName(), AppScreens.next(home));
    }

    @Test
    public void backOnHomeEndsTheProcess() {
        HomeActivity home = AppScreens.open(HomeActivity.class);
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing all permissions lets the test restore the previous manager.
            @Override
            public void checkPermission(Permission permission) {
            }

            // Records the status and throws so the JVM does not really exit.
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit trapped");
            }
        });
        try {
            home.onBackPressed();
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(1, exitStatus[0]);
    }
}
