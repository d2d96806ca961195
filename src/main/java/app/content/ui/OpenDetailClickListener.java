/*
 * Opens the detail screen for the item a slider page shows: the page's content goes into a new
 * DetailFragment's arguments, and that fragment replaces the main container with a back stack
 * entry.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import model.Content;

public final class OpenDetailClickListener implements View.OnClickListener {
    public final ContentItemFragment itemFragment;

    public OpenDetailClickListener(ContentItemFragment itemFragment) {
        this.itemFragment = itemFragment;
    }

    @Override
    public final void onClick(View view) {
        // The key must be "content" because DetailFragment reads that key; the arguments are built
        // here the same way DetailFragment.newInstance builds them.
        Content content = itemFragment.content;
        DetailFragment detailFragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        detailFragment.setArguments(args);
        FragmentActivity activity = itemFragment.requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_fragment, detailFragment, DetailFragment.class.getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(DetailFragment.class.getSimpleName());
        transaction.commit();
    }
}
