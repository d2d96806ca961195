/*
 * Shows a titled list of contents through ContentListAdapter. newInstance packs the title, the
 * contents and the favourites mark into the arguments, and onViewCreated unpacks them. Because
 * arguments survive the fragment being recreated, the list comes back with it.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import java.util.ArrayList;

import adapter.ContentListAdapter;
import ads.FeatureFlags;
import model.Content;
import toolbar.ToolbarActivity;

/**
 * A titled list of contents (latest, most viewed, a category or the favourites).
 */
public final class ContentListFragment extends Fragment {

    /**
     * Filled from the arguments only in onViewCreated, so before that it reads false.
     */
    public boolean isFavoriteContent;

    public static ContentListFragment newInstance(String title, ArrayList<Content> contents, boolean isFavoriteContent) {
        ContentListFragment fragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // Content is Serializable, so the whole list, images included, travels in the bundle.
        args.putSerializable("contents", contents);
        args.putBoolean("isFavoriteContent", isFavoriteContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stations, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (FeatureFlags.enabled) {
            FeatureFlags.apply(requireActivity(), requireContext());
        }
        Bundle args = requireArguments();
        isFavoriteContent = args.getBoolean("isFavoriteContent");
        ((ToolbarActivity) requireActivity()).getToolbarController().setTitle(args.getString("title"));
        RecyclerView list = view.findViewById(R.id.list_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The unchecked cast relies on "contents" having been put by newInstance as an ArrayList
        // of Content.
        list.setAdapter(new ContentListAdapter(requireActivity(), (ArrayList<Content>) args.getSerializable("contents")));
    }
}
