/*
 * Opens the content grid from the home screen by replacing whatever fills the main container with
 * a new ContentGridFragment, shown with a fade.
 */
package app.content.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telvoto.comorecuperarfotosarchivosguia.R;

public final class OpenContentGridClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;

    public OpenContentGridClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // No arguments are set on the grid fragment before it is shown.
        ContentGridFragment contentGridFragment = new ContentGridFragment();
        FragmentActivity activity = homeFragment.requireActivity();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container_fragment, contentGridFragment, ContentGridFragment.class.getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The entry is named after the class, and Back restores the screen that was replaced.
        transaction.addToBackStack(ContentGridFragment.class.getSimpleName());
        transaction.commit();
    }
}
