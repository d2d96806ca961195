/*
 * Shows the repository's categories in a two-column grid, reusing the list layout and the shared
 * row holder. Each cell shows the category title and the first image of its first content. A tap
 * replaces the main container with a ContentListFragment of that category's contents, added to the
 * back stack so Back returns to the grid.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import java.util.ArrayList;

import adapter.ContentListAdapter.RowHolder;
import ads.FeatureFlags;
import data.ContentRepository;
import kotlin.collections.CollectionsKt;
import model.ContentCategory;
import toolbar.ToolbarActivity;

/**
 * The categories as a grid, one cell a category; a tap opens the category's list.
 */
public final class ContentGridFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (FeatureFlags.enabled) {
            // Counts this screen toward the full-screen ad turn. Coming back from a category
            // counts again, since the view is created anew.
            FeatureFlags.apply(requireActivity(), requireContext());
        }
        ((ToolbarActivity) requireActivity()).getToolbarController().setTitle(R.string.categories_title);
        // The repository's live list is used as it is, and the grid reads it at bind time.
        ArrayList<ContentCategory> categories = ContentRepository.instance.categorySource.getCategories();
        RecyclerView grid = view.findViewById(R.id.list_recycler_view);
        // Two columns: e.g. five categories fill rows of 2, 2 and 1.
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        grid.setAdapter(new RecyclerView.Adapter<RowHolder>() {
            @Override
            public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RowHolder(getLayoutInflater().inflate(R.layout.item_row, parent, false));
            }

            @Override
            public void onBindViewHolder(RowHolder holder, int position) {
                ContentCategory category = categories.get(position);
                // Each category must hold at least one content, because get(0) throws on an empty
                // list. A first content without images only yields null and the placeholder.
                holder.bind(category.getTitle(), CollectionsKt.getOrNull(category.getContentList().get(0).getImages(), 0));
                holder.itemView.setOnClickListener(cell -> {
                    // false marks the list as not the favourites.
                    ContentListFragment listFragment = ContentListFragment.newInstance(category.getTitle(), category.getContentList(), false);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    // Uses the same container and fade as the other screens, so the list takes the
                    // grid's place.
                    transaction.replace(R.id.container_fragment, listFragment, ContentListFragment.class.getSimpleName());
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    transaction.addToBackStack(ContentListFragment.class.getSimpleName());
                    transaction.commit();
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }
}
