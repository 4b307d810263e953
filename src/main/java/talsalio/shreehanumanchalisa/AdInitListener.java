package talsalio.shreehanumanchalisa;

import adinit.InitListener;

/**
 * Passed to MobileAds.initialize from WelCome. Completion needs no further action.
 */
public final class AdInitListener implements InitListener {
    public AdInitListener() {
    }

    @Override
    public final void onInitialized() {
    }
}
