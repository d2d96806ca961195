package listeners;

import models.ModelStation;

/**
 * Told when a station row is picked in the stations list.
 */
public interface StationSelectListener {
    /**
     * Called with the station of the row that was picked.
     */
    void selectStation(ModelStation modelStation);
}
