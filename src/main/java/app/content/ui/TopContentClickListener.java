/*
 * Opens the most-viewed content list from the home screen: it reads the repository's list,
 * substitutes an empty one when none is there, and swaps a ContentListFragment holding that list
 * into the main container.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import java.util.ArrayList;

import data.ContentRepository;
import model.Content;

public final class TopContentClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public TopContentClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        String title = homeFragment.getString(R.string.top_content_title);
        ArrayList<Content> contentArrayList = ContentRepository.instance.mostViewedContent;
        // mostViewedContent may not be loaded yet; an empty list is passed so the list screen still
        // opens.
        if (contentArrayList == null) {
            contentArrayList = new ArrayList<>();
        }
        ContentListFragment contentListFragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The arguments use the same keys and flag as the latest-content listener, so the list
        // screen differs between the two only by title and items.
        args.putSerializable("contents", contentArrayList);
        args.putBoolean("isFavoriteContent", false);
        contentListFragment.setArguments(args);
        FragmentActivity activity = homeFragment.requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_fragment, contentListFragment, ContentListFragment.class.getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The back stack entry lets Back return to the screen that was replaced.
        transaction.addToBackStack(ContentListFragment.class.getSimpleName());
        transaction.commit();
    }
}
