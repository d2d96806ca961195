package listeners;

import models.ModelStation;

/**
 * Told when a station is handed over to be played.
 */
public interface StationListener {
    /**
     * Called with the station handed over for playback.
     */
    void onStationSelected(ModelStation modelStation);
}
