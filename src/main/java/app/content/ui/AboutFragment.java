/*
 * Shows the about layout. Once its view exists, it counts as a screen for the full-screen ad turn
 * and sets the toolbar title.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import ads.FeatureFlags;
import toolbar.ToolbarActivity;

/**
 * What the app is.
 */
public final class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each view creation counts one turn, so coming back to this screen counts again. The host
        // activity must be a ToolbarActivity because the title step casts to it.
        if (FeatureFlags.enabled) {
            FeatureFlags.apply(requireActivity(), requireContext());
        }
        ((ToolbarActivity) requireActivity()).getToolbarController().setTitle(R.string.about_title);
    }
}
