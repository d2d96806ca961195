/*
 * Lists the radio stations held by ContentRepository.instance.stationStore in a vertical
 * RecyclerView, or shows a long toast when that list is empty. onViewCreated also sets the title
 * of the host's action bar and runs FeatureFlags.apply when the flag is on. The adapter calls back
 * into selectStation, which records the choice in ContentRepository, starts playback through the
 * host's RadioManager and updates the host's mini player. The casts require the host to be both an
 * AppCompatActivity and a MainActivity.
 */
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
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
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Objects;

import adapters.StationsAdapter;
import data.ContentRepository;
import ads.FeatureFlags;
import listeners.StationSelectListener;
import models.ModelStation;

@SuppressWarnings( { "WeakerAccess", "unused" } )
public final class StationsFragment
                 extends Fragment
             implements StationSelectListener {

    // Filled in onViewCreated from the repository and handed to the adapter; null before that.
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
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Context context = getContext();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }

        // The cast throws if the host is not an AppCompatActivity, and requireNonNull throws when
        // the host has no support action bar.
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(
                getString(
                 com.telvoto.comorecuperarfotosarchivosguia.R.string
                   .radio_stations_title));

         stations =
            ContentRepository
          .instance.stationStore
          .getStations();

         // empty is true only for a non-null list with no items, so a null list takes the else
         // branch and goes to the adapter as it is.
         boolean empty=stations!=null&&stations.isEmpty();

         if(empty){
            Toast.makeText(
                requireContext(),
                getString(com.telvoto.comorecuperarfotosarchivosguia.R.string
                    .no_radio_stations_found_title
            ),Toast.LENGTH_LONG)
            .show();
         } else {
             StationsAdapter adapter = new StationsAdapter(
                 requireActivity(),
                 stations);

             LinearLayoutManager
                 linearLayoutManager =
                new LinearLayoutManager(
                            requireContext(),
                            LinearLayoutManager.VERTICAL,
                            false);

            // Registering this fragment lets a tap in the adapter reach selectStation.
            adapter.listener = this;
            recyclerView.setLayoutManager(
                            linearLayoutManager);
            recyclerView.setItemAnimator(
                    new DefaultItemAnimator());

            // The cast holds because the animator was just set to a DefaultItemAnimator, which is
            // a SimpleItemAnimator. Turning off change animations stops a rebound row from
            // cross-fading.
            RecyclerView.ItemAnimator itemAnimator = recyclerView
                 .getItemAnimator();
            Objects.requireNonNull(itemAnimator);
            ((SimpleItemAnimator) itemAnimator)
                 .setSupportsChangeAnimations(false);

            // The adapter is attached only after the layout manager and animator are in place.
            recyclerView.setAdapter(adapter);
         }
    }

    @Override
    public void selectStation(ModelStation modelStation) {
        ContentRepository repository = ContentRepository.instance;
        // The choice is stored before playback starts, and the updates below read it back from the
        // repository.
        repository.selectedStation = modelStation;

        // When radioManager is null nothing plays, but the title, thumbnail and player visibility
        // are still updated.
        RadioManager radioManager = ((MainActivity) requireActivity()).radioManager;
        if (radioManager != null)
            radioManager.play(modelStation.getStreamUrl());

        // A null station skips all of the mini-player updates.
        if (repository.selectedStation != null) {
            TextView channelTitle = ((MainActivity) requireActivity()).channelTitle;
            if (channelTitle != null)
                channelTitle.setText(repository.selectedStation.getName());

            ImageView channelThumbnail = ((MainActivity) requireActivity()).channelThumbnail;
            if (channelThumbnail != null) {
                // The request follows this fragment's lifecycle.
                RequestManager requestManager = Glide.with(this);
                // The station's image string is parsed as a URI, and the launcher icon shows until
                // the load finishes.
                requestManager
                .load(Uri.parse(repository.selectedStation.getImage()))
                .placeholder(com.telvoto.comorecuperarfotosarchivosguia.R.mipmap.ic_launcher)
                .into(channelThumbnail);
            }

            View subPlayer = ((MainActivity) requireActivity()).subPlayer;
            // Only a GONE player is made visible; a player set to INVISIBLE stays hidden.
            if (subPlayer != null &&
                subPlayer.getVisibility() == View.GONE) {
                subPlayer.setVisibility(View.VISIBLE);
            }
        }
        // FeatureFlags.apply runs again after every selection, under the same flag and attachment
        // checks used in onViewCreated.
        if (FeatureFlags.enabled) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Context context = getContext();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }
    }
}
