package playback;

import android.media.MediaPlayer;

import talsalio.shreehanumanchalisa.HomeActivity;

/**
 * Stops and resets the home screen's player when the track ends.
 */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final HomeActivity homeActivity;

    public PlaybackCompletionListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The finished player is not touched here; HomeActivity.stopPlayback handles it.
        homeActivity.stopPlayback();
    }
}
