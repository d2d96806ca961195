/*
 * Opens the latest-content list from the home screen: a click packs a title, the repository's
 * latest items and a favorites flag into arguments, then swaps a new ContentListFragment into the
 * main container with a fade.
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

public final class LatestContentClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public LatestContentClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        String title = homeFragment.getString(R.string.latest_content_title);
        ArrayList<Content> contentsList = ContentRepository.instance.getLatestContent();
        ContentListFragment contentListFragment = new ContentListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("contents", contentsList);
        // The top-content listener sets the same three keys, so the list screen is opened the same
        // way from both and differs only in title and items.
        args.putBoolean("isFavoriteContent", false);
        contentListFragment.setArguments(args);
        FragmentActivity activity = homeFragment.requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_fragment, contentListFragment, ContentListFragment.class.getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The back stack entry lets Back return to the screen that was replaced instead of leaving
        // the activity.
        transaction.addToBackStack(ContentListFragment.class.getSimpleName());
        transaction.commit();
    }
}
