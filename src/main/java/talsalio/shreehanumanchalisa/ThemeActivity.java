/*
 * Shows a grid of fifteen images with an optional banner ad. Tapping an image stores its 1-based
 * position as Sound in tblmaster of a private local database, opens TallyCountActivity and
 * finishes this screen. The back button plays a bounce animation and opens TallyCountActivity
 * without finishing. The database opened in onCreate is closed in onDestroy.
 */
package talsalio.shreehanumanchalisa;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import adtools.ConfigStore;

import app.activity.ActivityBase;

import components.ImageGridAdapter;

import util.AdAvailability;

import ads.AdManager;

public class ThemeActivity extends ActivityBase {

    public Animation buttonBounceAnimation;
    public Button backButton;
    public SQLiteDatabase database;
    public ConfigStore adHelper;
    public FrameLayout adViewContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);
        adViewContainer = findViewById(R.id.adView_container);
        adHelper = new ConfigStore(getApplicationContext());
        // The banner loads only when AdAvailability allows it. Otherwise the container stays empty.
        if(AdAvailability.isAvailable(getApplicationContext())) {
            AdManager.loadBanner(adViewContainer, this, adHelper.getBannerId());
        }

        // Any exception while setting up the views, database or grid is caught and ignored, and
        // onCreate goes on to set up the back button.
        try {
            backButton = findViewById(R.id.btnbackhome);
            buttonBounceAnimation = AnimationUtils.loadAnimation(this, R.anim.buttonbounce);
            database = openOrCreateDatabase("dbshreehanumanchalisa", MODE_PRIVATE, null);

            // Grid position follows array order: index 0 shows m1 and index 14 shows m15.
            int[] images = {R.drawable.m1, R.drawable.m2, R.drawable.m3, R.drawable.m4, R.drawable.m5, R.drawable.m6,
                    R.drawable.m7, R.drawable.m8, R.drawable.m9, R.drawable.m10, R.drawable.m11, R.drawable.m12,
                    R.drawable.m13, R.drawable.m14, R.drawable.m15};
            ImageGridAdapter gridAdapter = new ImageGridAdapter(this, images);
            GridView gridView = findViewById(R.id.grid_view);
            gridView.setAdapter(gridAdapter);

            gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // With no WHERE clause, every row gets the value. Tapping the third cell (i =
                    // 2) stores Sound = '3'.
                    database.execSQL("Update tblmaster Set Sound = '" + (i + 1) + "';");
                    startActivity(new Intent(ThemeActivity.this, TallyCountActivity.class));
                    // Finishing removes this screen, so going back from the tally screen does not
                    // return here.
                    finish();
                }
            });

        } catch (Exception ignored) {}

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backButton.startAnimation(buttonBounceAnimation);
                startActivity(new Intent(ThemeActivity.this,TallyCountActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the database handle opened in onCreate.
        database.close();
    }
}
