/*
 * Shows the start screen. It puts the ad unit ids read from ConfigStore on AdManager's static
 * fields and begins loading a full-screen ad. Pressing the start button opens HomeActivity and
 * closes this screen.
 */
package talsalio.shreehanumanchalisa;

import adsdk.FullScreenAdLoader;
import adsdk.RequestConfig;
import ads.AdLoadListener;
import ads.AdManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import adtools.ConfigStore;

import app.activity.ActivityBase;

public class StartAppActivity extends ActivityBase {

    public ConfigStore adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        adHelper = new ConfigStore(getApplicationContext());
        String bannerAdUnitId = adHelper.getInterstitialId();
        String interstitialAdUnitId = adHelper.getInterstitialId();
        AdManager.bannerAdUnitId = bannerAdUnitId;
        AdManager.interstitialAdUnitId = interstitialAdUnitId;

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder();
        // The full-screen ad load starts at once, with a request built from an empty builder and
        // passed to a new AdLoadListener.
        FullScreenAdLoader.load(this, bannerAdUnitId, new RequestConfig(requestBuilder),
                new AdLoadListener());

        Button button = findViewById(R.id.btnstartapp);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartAppActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing here keeps the start screen off the back stack behind HomeActivity.
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on the start screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks back as handled. Every other key returns false without reaching
            // the base handler.
            return true;
        }
        return false;
    }

}
