/*
 * Runs the home screen. On creation it seeds the shared local database, themes the tally button
 * from the stored Sound number, and wires each of nine text buttons to open MainActivity with its
 * own TypeName extra. One bundled recording is played, paused and resumed through the single
 * mediaPlayer field. The play button handler, the seek bar listener, the background progress
 * thread and stopPlayback all read or replace that field, while pausePosition and paused carry
 * state from one press to the next. Every navigation and share press stops playback first, and the
 * back key ends the whole process.
 */
package talsalio.shreehanumanchalisa;

import ads.AdManager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import adtools.ConfigStore;

import app.activity.ActivityBase;
import playback.PlaybackCompletionListener;
import util.AdAvailability;

public class HomeActivity extends ActivityBase implements Runnable {

    /**
     * Replaced on each fresh start and set to null by stopPlayback, so the UI handlers check it
     * for null before using it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public Button playStopButton, gujaratiButton, hindiButton, englishButton, shareButton, gujaratiStotraButton, gujaratiArtiButton,
        hindiStotraButton, englishStotraButton, hindiArtiButton, englishArtiButton;
    public SeekBar seekBar;
    public ImageButton tallyImageButton;
    public Animation buttonBounceAnimation,hideShowAnimation;
    /**
     * Serves both as the empty-table test and as the "no held position" value of pausePosition;
     * System.exit receives ZERO + 1, which is 1.
     */
    public final static int ZERO = 0;
    /**
     * True only between a pause press and the press that follows it; the play handler uses it to
     * make the first press after a pause start nothing.
     */
    public boolean paused = false;
    /**
     * Playback position in milliseconds held while paused; zero means nothing is held, so a pause
     * that lands at exactly 0 ms resumes from the start.
     */
    public int pausePosition = ZERO;
    /**
     * Opened in onCreate and closed in onDestroy; TallyCountActivity opens the same named database
     * and reads tblmaster from it.
     */
    public SQLiteDatabase database;
    public ConfigStore adHelper;
    public FrameLayout adViewContainer;

    @Override
    public void onBackPressed() {
        // Leaving the home screen ends the whole app process.
        try {
            // The task is sent to the back before the process is killed, and any exception from
            // these calls is dropped.
            moveTaskToBack(true);
            Process.killProcess(Process.myPid());
            System.exit(ZERO + 1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        adViewContainer = findViewById(R.id.adView_container);
        adHelper = new ConfigStore(getApplicationContext());
        // A banner is requested only when AdAvailability reports true; otherwise no ad load is
        // started for the container.
        if (AdAvailability.isAvailable(getApplicationContext())){
            AdManager.loadBanner(adViewContainer, this, adHelper.getBannerId());
        }
        // An exception anywhere in this block is swallowed, and every listener registered after
        // the failing step is then left unregistered.
        try {
            playStopButton = findViewById(R.id.btnplaystop);
            seekBar = findViewById(R.id.seekbar);
            final TextView seekCountView = findViewById(R.id.txtseekcount);
            gujaratiButton = findViewById(R.id.btngujrati);
            hindiButton = findViewById(R.id.btnhindi);
            englishButton = findViewById(R.id.btnenglish);
            gujaratiStotraButton = findViewById(R.id.btngujratistotra);
            hindiStotraButton = findViewById(R.id.btnhindistotra);
            englishStotraButton = findViewById(R.id.btnenglishstotra);
            gujaratiArtiButton = findViewById(R.id.btngujratiarti);
            hindiArtiButton = findViewById(R.id.btnhindiarti);
            englishArtiButton = findViewById(R.id.btnenglisharti);
            shareButton = findViewById(R.id.btnshare);
            tallyImageButton = findViewById(R.id.btntallyimg);
            buttonBounceAnimation = AnimationUtils.loadAnimation(this,
                R.anim.buttonbounce);
            hideShowAnimation = AnimationUtils.loadAnimation(this, R.anim.hideshowbutton);
            database = openOrCreateDatabase("dbshreehanumanchalisa", MODE_PRIVATE, null);
            // tblmaster holds one row, whose Sound number picks the themed drawables here and in
            // TallyCountActivity.
            database.execSQL("CREATE TABLE IF NOT EXISTS tblmaster(Sound INTEGER,MainScore " +
                "varchar(10));");
            Cursor cursor = database.rawQuery("SELECT * FROM tblmaster", null);
            // On first run a single row is seeded with the statement INSERT INTO tblmaster
            // VALUES(1,'0'); so that the Sound read below finds a row.
            if (cursor.getCount() == ZERO)
            {
                database.execSQL("INSERT INTO tblmaster VALUES(" + 1 + ",'" + 0 + "');");
            }
            cursor.close();

            // tblmasterJN gets the same one-row seeding with three zero scores, but this screen
            // never reads it back.
            database.execSQL("CREATE TABLE IF NOT EXISTS tblmasterJN(Sound INTEGER, MainScore " +
                "varchar(10), OtherScore1 varchar(10), OtherScore2 varchar(10));");
            Cursor cursorJN = database.rawQuery("SELECT * FROM tblmasterJN", null);
            if (cursorJN.getCount() == ZERO)
            {
                database.execSQL("INSERT INTO tblmasterJN VALUES(" + 1 + ",'" + 0 + "','" + 0 +
                    "','" + 0 + "');");
            }
            cursorJN.close();

            Cursor c = database.rawQuery("SELECT Sound FROM tblmaster", null);
            if (c.moveToFirst()) {
                // The drawable name is m followed by the stored Sound, so Sound 1 gives m1;
                // getIdentifier returns 0 when no drawable by that name exists.
                tallyImageButton.setBackgroundResource(getResources().getIdentifier("m" +
                    c.getString(ZERO), "drawable", getPackageName()));
            }
            c.close();

            tallyImageButton.startAnimation(hideShowAnimation);
            tallyImageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stopping first releases the player, so the recording does not keep playing
                    // under the tally screen.
                    stopPlayback();
                    Intent intent = new Intent(HomeActivity.this, TallyCountActivity.class);
                    startActivity(intent);
                }
            });

            gujaratiButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    gujaratiButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    // The TypeName value is the only thing that differs among the nine text
                    // buttons; all of them open MainActivity.
                    intent.putExtra("TypeName", "GUJRATI");
                    startActivity(intent);
                }
            });

            hindiButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    hindiButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "HINDI");
                    startActivity(intent);
                }
            });

            englishButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    englishButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "ENGLISH");
                    startActivity(intent);
                }
            });

            gujaratiStotraButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    gujaratiStotraButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "GUJRATISTOTRA");
                    startActivity(intent);
                }
            });

            hindiStotraButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    hindiStotraButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "HINDISTOTRA");
                    startActivity(intent);
                }
            });

            englishStotraButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    englishStotraButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "ENGLISHSTOTRA");
                    startActivity(intent);
                }
            });

            gujaratiArtiButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    gujaratiArtiButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "GUJRATIARTI");
                    startActivity(intent);
                }
            });

            hindiArtiButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    hindiArtiButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "HINDIARTI");
                    startActivity(intent);
                }
            });

            englishArtiButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    englishArtiButton.startAnimation(buttonBounceAnimation);
                    Intent intent = new Intent(HomeActivity.this, MainActivity.class);
                    intent.putExtra("TypeName", "ENGLISHARTI");
                    startActivity(intent);
                }
            });

            shareButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    stopPlayback();
                    shareButton.startAnimation(buttonBounceAnimation);
                    // A plain-text send intent goes through the system chooser, so the user picks
                    // the app to share with.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Shree Hanuman Chalisa");
                    intent.putExtra(Intent.EXTRA_TEXT, "Jay Shree Hanuman, Please Download,Share And " +
                        "Comment for this Shree Hanuman Chalisa App. https:" +
                        "//play.google.com/store/apps/details?id=" +
                        "talsalio.shreehanumanchalisa " );
                    startActivity(Intent.createChooser(intent, "Share via"));
                }
            });

            playStopButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                    // Pause branch: taken only while playing with no held position. The position
                    // is saved so that a later press can rebuild the player and seek back to it.
                    if (mediaPlayer != null && mediaPlayer.isPlaying() && (pausePosition ==
                        ZERO)) {
                        pausePosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        paused = true;
                        playStopButton.setBackgroundResource(R.drawable.play);
                    } else {
                        // Right after a pause, paused is true, so this press starts nothing. The
                        // line after this block then clears the flag, and the following press resumes.
                        if (!paused) {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            // The previous player, paused or never started, is released above. The
                            // new player is already prepared, so start() needs no prepare call.
                            mediaPlayer = MediaPlayer.create(HomeActivity.this,
                                R.raw.shreehanumanchalisa);
                            mediaPlayer.setLooping(false);
                            // Resume case: the bar is set to the held position and the new player
                            // seeks to it, so a pause at 42000 ms restarts at 42000 ms. The bar
                            // maximum set by the first fresh start is kept.
                            if (pausePosition != ZERO) {
                                seekBar.setProgress(pausePosition);
                                mediaPlayer.seekTo(seekBar.getProgress());
                            } else {
                                // The bar is scaled in milliseconds, so its progress matches the
                                // getCurrentPosition values that the thread and the seek handler
                                // use.
                                seekBar.setMax(mediaPlayer.getDuration());
                            }
                            mediaPlayer.start();
                            playStopButton.setBackgroundResource(R.drawable.pause);
                            // Clearing the held position here is what lets the next press take the
                            // pause branch.
                            pausePosition = ZERO;
                            // A new progress thread starts on every play. A thread from earlier
                            // exits on its own once its own player stops playing or is released.
                            new Thread(HomeActivity.this).start();
                        }
                        paused = false;
                    }

                    // A completion listener is attached on every press, to whichever player the
                    // field holds at that point.
                    mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(HomeActivity.this));
                } catch (Exception e) {
                }
                }
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Seeks only while playing. A drag made while paused moves the bar and
                        // the held position that the resume starts from.
                        mediaPlayer.seekTo(seekBar.getProgress());
                    } else if (pausePosition != ZERO) {
                        // Only a position that is already held gets replaced; a drag made while
                        // stopped with nothing held is ignored, so the next start begins at zero.
                        pausePosition = seekBar.getProgress();
                    }
                } catch (Exception e) {
                }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // The label is made visible when a drag begins; this file never hides it
                    // again.
                    seekCountView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    try {
                    seekCountView.setVisibility(View.VISIBLE);
                    // Milliseconds rounded up to whole seconds: 1500 ms gives 2, shown as "0:02",
                    // and 75 s shows as "1:15".
                    int duration=(int) Math.ceil(progress / 1000f);
                    // Minutes are not capped at an hour, so 3725 s shows as "62:05".
                    seekCountView.setText(duration / 60 + (duration % 60 < 10 ? ":0" : ":") + duration % 60);
                    // Keep the time label centred above the seek bar thumb.
                    final double percent = progress / (double) seekBar.getMax();
                    final int offset = seekBar.getThumbOffset();
                    final int seekWidth = seekBar.getWidth();
                    final int val = (int) Math.round(percent * (seekWidth - 2 * offset));
                    final int labelWidth = seekCountView.getWidth();
                    final int labelOffset = (int) Math.round(percent * offset);
                    // With a bar width of 1000, an offset of 20, a label width of 60 and progress
                    // at half, val is 480, labelOffset is 10 and the half-label term is 15. Adjust
                    // is then 455, so the label's left edge sits 475 px right of the bar's left
                    // edge.
                    final int adjust = val - labelOffset - (int) Math.round(percent * labelWidth
                        /2);
                    seekCountView.setX(offset + seekBar.getX() +adjust);
                    // When the bar moves while nothing plays and no position is held, the button
                    // is set back to the play icon.
                    if (progress > ZERO && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                        if (pausePosition == ZERO) {
                            mediaPlayer.getCurrentPosition();
                            mediaPlayer.getDuration();
                            playStopButton.setBackgroundResource(R.drawable.play);
                        }
                    }
                } catch (Exception e) {
                }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            // super.onDestroy runs first, then the player is released and the database closed,
            // with any failure dropped.
            stopPlayback();
            database.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        // Moves the seek bar along with playback, once a second.
        try {
        // This is the background thread started from the play button. It keeps to the player it
        // started with, so a player released or replaced on the UI thread ends the loop, through
        // the caught exception, and never hands the bar to a second thread.
        MediaPlayer player = mediaPlayer;
        int currentPosition = player.getCurrentPosition();
        int totalDuration = player.getDuration();
        // The loop also ends once the position reaches the duration. Each pass sleeps before it
        // reads, so the bar trails playback by up to a second.
        while (player.isPlaying() && (currentPosition <
            totalDuration)) {
            Thread.sleep(1000);
            currentPosition = player.getCurrentPosition();
            seekBar.setProgress(currentPosition);
        }
    } catch (Exception e) {
    }
    }

    /**
     * Stops and releases the current player and nulls the field, so the next play press builds a
     * fresh one. The bar returns to zero and the button to the play icon, while pausePosition and
     * paused are left unchanged.
     */
    public void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            seekBar.setProgress(ZERO);
            playStopButton.setBackgroundResource(R.drawable.play);
        } catch (Exception e) {
        }
    }
}
