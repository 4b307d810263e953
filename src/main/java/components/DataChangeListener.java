/*
 * Takes the database "Data" snapshot and saves its banner and interstitial values as ad unit ids.
 * It then opens StartAppActivity and closes the welcome screen.
 */
package components;

import android.content.Intent;

import database.DataSnapshot;
import database.ValueListener;

import talsalio.shreehanumanchalisa.StartAppActivity;
import talsalio.shreehanumanchalisa.WelCome;

/**
 * Stores the ad unit IDs from the "Data" node, then leaves the start screen.
 */
public final class DataChangeListener implements ValueListener {
    public final WelCome welCome;

    public DataChangeListener(WelCome welCome) {
        this.welCome = welCome;
    }

    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // The ids are saved before the next screen is started.
        welCome.configStore.setAdUnitIds(text(snapshot.child("banner")), text(snapshot.child("interstitial")));
        welCome.startActivity(new Intent(welCome, StartAppActivity.class));
        welCome.finish();
    }

    private static String text(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        // A missing child gives ""; any other value gives its toString text, so a stored number 5
        // becomes "5".
        return value == null ? "" : value.toString();
    }
}
