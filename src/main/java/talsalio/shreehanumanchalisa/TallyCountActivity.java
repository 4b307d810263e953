/*
 * Runs a tap counter whose total lives in the shared database, so it survives restarts. onCreate
 * themes three layouts from the Sound value in tblmaster, creates and seeds tbltallycounter with
 * one row, and shows its score. Each count press vibrates, adds one to the shown number and writes
 * it back, and an interstitial is shown on every 1075th press since the screen was created. Reset
 * writes zero, and the back and theme buttons finish this screen when they leave it.
 */
package talsalio.shreehanumanchalisa;

import ads.AdManager;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import adtools.ConfigStore;

import app.activity.ActivityBase;
import util.AdAvailability;

public class TallyCountActivity extends ActivityBase {

    public LinearLayout layoutOne, layoutTwo, layoutThree;
    public Button backHomeButton,countButton,resetButton,themeButton;
    public TextView scoreText;
    public Animation buttonBounceAnimation,hideShowAnimation;
    public SQLiteDatabase database;
    public Vibrator vibrator;
    public ConfigStore adHelper;
    public FrameLayout adViewContainer;
    /**
     * Counts presses in this screen only. It is never stored, so it restarts at zero each time the
     * screen is created.
     */
    public int tapCount=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tally_count);

        adViewContainer = findViewById(R.id.adView_container);
        adHelper = new ConfigStore(getApplicationContext());
        if (AdAvailability.isAvailable(getApplicationContext())){
            AdManager.loadBanner(adViewContainer, this, adHelper.getBannerId());
        }
        try {
            backHomeButton = findViewById(R.id.btnbackhome);
            countButton = findViewById(R.id.btnmaincount);
            resetButton = findViewById(R.id.btnreset);
            scoreText = findViewById(R.id.txtmaindata);
            themeButton = findViewById(R.id.btntheme);
            buttonBounceAnimation = AnimationUtils.loadAnimation(this,
                R.anim.buttonbounce);
            hideShowAnimation = AnimationUtils.loadAnimation(this,
                R.anim.hideshowbutton);
	    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            layoutOne = findViewById(R.id.l1);
            layoutTwo = findViewById(R.id.l2);
            layoutThree = findViewById(R.id.l3);

            // This is the same database file in which HomeActivity seeds tblmaster.
            database = openOrCreateDatabase("dbshreehanumanchalisa", MODE_PRIVATE, null);

            // Theme backgrounds are picked by the stored sound number.
            Cursor c = database.rawQuery("SELECT Sound FROM tblmaster", null);
            if (c.moveToFirst()) {
                // A Sound above 10 uses the tt prefix and any other uses t. The three layouts take
                // the number once, twice and three times, so Sound 3 gives t3, t33 and t333, and
                // Sound 12 gives tt12, tt1212 and tt121212.
                if (Integer.parseInt(c.getString(0)) > 10)
                {
                    layoutOne.setBackgroundResource(getResources().getIdentifier("tt" +
                        c.getString(0), "drawable", getPackageName()));
                    layoutTwo.setBackgroundResource(getResources().getIdentifier("tt" +
                        c.getString(0)+c.getString(0), "drawable", getPackageName()));
                    layoutThree.setBackgroundResource(getResources().getIdentifier("tt" +
                        c.getString(0)+c.getString(0)+c.getString(0), "drawable",
                            getPackageName()));
                }
                else
                {
                    layoutOne.setBackgroundResource(getResources().getIdentifier("t" +
                        c.getString(0), "drawable", getPackageName()));
                    layoutTwo.setBackgroundResource(getResources().getIdentifier("t" +
                        c.getString(0)+c.getString(0), "drawable", getPackageName()));
                    layoutThree.setBackgroundResource(getResources().getIdentifier("t" +
                        c.getString(0)+c.getString(0)+c.getString(0), "drawable",
                            getPackageName()));
                }

            }
            c.close();

            database.execSQL("CREATE TABLE IF NOT EXISTS tbltallycounter(Sound INTEGER," +
                "MainScore varchar(10));");
            Cursor cursor = database.rawQuery("SELECT * FROM tbltallycounter", null);
            // One row with score '0' is seeded on first use, so the UPDATE statements below have a
            // row to change.
            if (cursor.getCount() == 0) {
                database.execSQL("INSERT INTO tbltallycounter VALUES(" + 1 + ",'" + 0 + "');");
            }
            cursor.close();

            Cursor AllData = database.rawQuery("SELECT MainScore FROM " +
                "tbltallycounter;", null);
            if (AllData.moveToFirst()) {
                // Parsing and re-rendering leaves a plain integer string in the view, which the
                // count handler parses back.
                scoreText.setText("" + Integer.parseInt(AllData.getString(0)));
            }
            AllData.close();

    	    // The theme button is animated once setup has succeeded; an earlier exception skips
    	    // this step.
    	    themeButton.startAnimation(hideShowAnimation);
        } catch (Exception e) {
        }

        backHomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backHomeButton.startAnimation(buttonBounceAnimation);
                Intent intent = new Intent(TallyCountActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });

        countButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
		    vibrator.vibrate(50);
                    // The running total is read from the text view, not the database: "41" becomes
                    // 42, which is shown and written to the text column as MainScore = 42.
                    int MainScore = Integer.parseInt(scoreText.getText().toString()) + 1;
                    scoreText.setText("" + MainScore);
                    database.execSQL("UPDATE tbltallycounter SET MainScore = " + MainScore +
                    ";");
                    tapCount++;
                    // After 1075 presses the counter returns to zero and one interstitial is
                    // requested, so the next one comes after another 1075 presses.
                    if (tapCount>=1075){
                        tapCount=0;
                        AdManager.showInterstitial(TallyCountActivity.this);
                    }
                } catch (Exception e) {
                }
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
		vibrator.vibrate(50);
                // Zero goes to both the view and the stored row, so the next count press continues
                // from 1.
                scoreText.setText("0");
                database.execSQL("UPDATE tbltallycounter SET MainScore = 0;");
            }
        });

	themeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishing this screen lets onDestroy close the database while the theme screen
                // is shown.
                Intent intent = new Intent(TallyCountActivity.this, ThemeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The database opened in onCreate is closed after the base teardown.
        super.onDestroy();
        database.close();
    }
}
