/*
 * Click handler for an image page. It builds an ImageSliderFragment that carries the page
 * fragment's content and swaps it into the activity's main container with a fade, on the back
 * stack so Back returns to the page's screen.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.telvoto.comorecuperarfotosarchivosguia.R;

/**
 * Opens the page's content in the full-screen image slider and puts it on the back stack.
 */
public final class ImagePageClickListener implements View.OnClickListener {
    public final ImagePageFragment imagePageFragment;

    public ImagePageClickListener(ImagePageFragment imagePageFragment) {
        this.imagePageFragment = imagePageFragment;
    }

    @Override
    public final void onClick(View view) {
        ImageSliderFragment sliderFragment = new ImageSliderFragment();
        Bundle args = new Bundle();
        // Read at click time, so it is whatever content the page fragment holds then.
        args.putSerializable("content", imagePageFragment.content);
        sliderFragment.setArguments(args);
        // Uses the activity's manager rather than the page's, so the slider replaces the whole
        // screen and not just a page.
        FragmentTransaction transaction = imagePageFragment.requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_fragment, sliderFragment, ImageSliderFragment.class.getSimpleName());
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(ImageSliderFragment.class.getSimpleName());
        transaction.commit();
    }
}
