/*
 * Lists the stations in the shared row layout, with a name and an image per row, and hands a
 * tapped station to a listener set from outside. The adapter itself plays nothing.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import java.util.ArrayList;

import adapter.ContentListAdapter.RowHolder;
import listeners.StationSelectListener;
import models.ModelStation;

/**
 * Rows of radio stations, each with its image and name; a tap hands the station to the listener.
 */
public final class StationsAdapter extends RecyclerView.Adapter<RowHolder> {

    /**
     * Set by the screen that owns the list; while it is null, taps are ignored.
     */
    public StationSelectListener listener;

    private final FragmentActivity activity;
    private final ArrayList<ModelStation> stations;

    public StationsAdapter(FragmentActivity activity, ArrayList<ModelStation> stations) {
        this.activity = activity;
        this.stations = stations;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        ModelStation station = stations.get(position);
        // bind turns a null image into an empty URI, so the placeholder shows.
        holder.bind(station.getName(), station.getImage());
        // Set on each bind because a recycled holder would otherwise keep the previous station.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.selectStation(station);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }
}
