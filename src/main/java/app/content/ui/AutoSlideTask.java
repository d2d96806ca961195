package app.content.ui;

import androidx.fragment.app.FragmentActivity;

import java.util.TimerTask;

/**
 * Timer task that advances the home slider on the UI thread.
 */
public final class AutoSlideTask extends TimerTask {

    public final HomeFragment homeFragment;

    public AutoSlideTask(HomeFragment homeFragment) {
        super();

        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        // Views may only be touched on the UI thread, so the work is posted there.
        // The activity is read once, since the fragment may detach on the UI thread meanwhile.
        FragmentActivity activity = this.homeFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(this.homeFragment::showNextSlide);
        } else {
            /*
             * The activity is destroyed
             */
            this.homeFragment.timer.cancel();
        }
    }
}
