package app.content.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;
import com.telvoto.comorecuperarfotosarchivosguia.player.RadioManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Objects;

import adapters.StationsAdapter;
import data.ContentRepository;
import features.FeatureFlags;
import listeners.StationSelectListener;
import models.ModelStation;

/**
 * Lists radio stations and plays the one the user picks, updating the player bar in MainActivity.
 */
@SuppressWarnings( { "WeakerAccess", "unused" } )
public final class StationsFragment
                 extends Fragment
             implements StationSelectListener {

    public ArrayList<ModelStation> stations;
    public RecyclerView            recyclerView;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                  @Nullable ViewGroup container,
                  @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
                com.telvoto.comorecuperarfotosarchivosguia.R.layout.fragment_stations,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                  @Nullable Bundle savedInstanceState) {

        recyclerView = view.findViewById(com.telvoto.comorecuperarfotosarchivosguia.R.id.list_recycler_view);
        //activity might be null

        if (FeatureFlags.enabled) {
            FragmentActivity activity = j();
            if (activity != null) {
                Context context = n();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }

        // Fails here if the hosting activity has no action bar, since the title cannot be set.
        f.a_2 actionBar = ((f.j_2) d0()).u();
        Objects.requireNonNull(actionBar);
        actionBar.p(
                E(
                 com.telvoto.comorecuperarfotosarchivosguia.R.string
                   .radio_stations_title));

         stations = new ArrayList<>();

         // The list first created above is replaced, so only the repository result is used.
         stations =
            ContentRepository
          .instance.stationStore
          .getStations();

         // Only a non-null empty list shows the toast; a null list still goes to the adapter
         // branch.
         boolean empty=stations!=null&&stations.isEmpty();

         if(empty){
            Toast.makeText(
                e0(),
                E(com.telvoto.comorecuperarfotosarchivosguia.R.string
                    .no_radio_stations_found_title
            ),Toast.LENGTH_LONG)
            .show();
         } else {
             StationsAdapter adapter = new StationsAdapter(
                 d0(),
                 stations);

             LinearLayoutManager
                 linearLayoutManager =
                new LinearLayoutManager(
                            e0(),
                            LinearLayoutManager.VERTICAL,
                            false);

            adapter.listener = this;
            recyclerView.setLayoutManager(
                            linearLayoutManager);
            recyclerView.setItemAnimator(
                    new DefaultItemAnimator());

            RecyclerView.ItemAnimator itemAnimator = recyclerView
                 .getItemAnimator();
            // Change animations are turned off so rebinding a row does not make it flash.
            Objects.requireNonNull(itemAnimator);
            ((SimpleItemAnimator) itemAnimator)
                 .setSupportsChangeAnimations(false);

            recyclerView.setAdapter(adapter);
         }
    }

    // The selection is stored in the repository before playback, so other screens see the new
    // station.
    @Override
    public void selectStation(ModelStation modelStation) {
        ContentRepository repository = ContentRepository.instance;
        repository.selectedStation = modelStation;

        // Assumes the host is MainActivity; any other activity throws ClassCastException.
        RadioManager radioManager = ((MainActivity) d0()).radioManager;
        if (radioManager != null)
            radioManager.play(modelStation.getStreamUrl());

        // The stream is started even when the station is null, but the title, image and player bar
        // are updated only for a non-null one.
        if (repository.selectedStation != null) {
            TextView channelTitle = ((MainActivity) d0()).channelTitle;
            if (channelTitle != null)
                channelTitle.setText(repository.selectedStation.getName());

            ImageView channelThumbnail = ((MainActivity) d0()).channelThumbnail;
            if (channelThumbnail != null) {
                s3.l_2 retriever = Glide.c(n());
                Objects.requireNonNull(retriever);
                // Throws with this message when the fragment is not attached, before any Glide
                // request is built.
                Objects.requireNonNull(n(),
                        "You cannot start a load on a fragment before it is attached or after it is destroyed");

                RequestManager requestManager;
                // On this branch the request is tied to the application context, not to this
                // fragment's lifecycle.
                if (z3
                  .j_2
                  .h())
                    requestManager = retriever.c(
                        n().getApplicationContext());
                else {
                    if (j() != null)
                        retriever.x.b(j());

                    FragmentManager fragmentManager = m();
                    Context context = n();

                    View fragmentView;
                    boolean visible;
                    // The fragment counts as visible only when it is added, not hidden, and its
                    // view is attached to a window and shown.
                    if (F() && !R && (fragmentView = X) != null
                            && fragmentView.getWindowToken() != null
                            && X.getVisibility() == View.VISIBLE) {
                        visible = true;
                    } else {
                        visible = false;
                    }

                    // The visibility flag is passed with the fragment so the request manager can
                    // follow its state.
                    requestManager = retriever
                        .h(
                            context,
                            fragmentManager,
                            this,
                            visible);
                }

                ((RequestBuilder<?>) requestManager
                .load(Uri.parse(repository.selectedStation.getImage()))
                .f(com.telvoto.comorecuperarfotosarchivosguia.R.mipmap.ic_launcher))
                .into(channelThumbnail);
            }

            // The player bar is revealed only when fully GONE; an INVISIBLE bar is left as it is.
            View subPlayer = ((MainActivity) d0()).subPlayer;
            if (subPlayer != null &&
                subPlayer.getVisibility() == View.GONE) {
                View shownPlayer = ((MainActivity) d0()).subPlayer;
                if (shownPlayer != null)
                    shownPlayer.setVisibility(View.VISIBLE);
            }
        }
        // Flags are applied again after a selection, with the same null checks as in
        // onViewCreated.
        if (FeatureFlags.enabled) {
            FragmentActivity activity = j();
            if (activity != null) {
                Context context = n();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }
    }
}
