/*
 * Full-screen image gallery for one content item: it reads the Content from the "content" argument
 * and gives it to a ContentPagerAdapter on its ViewPager. The adapter gets the child fragment
 * manager, so the page fragments belong to this fragment rather than to the activity.
 */
package app.content.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import adapter.ContentPagerAdapter;
import ads.FeatureFlags;
import model.Content;

public final class ImageSliderFragment extends Fragment {

    public Content content;

    public ViewPager imagePager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_slider, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.imagePager = view.findViewById(R.id.slider_pager);

        if (FeatureFlags.enabled) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Context context = getContext();
                if (context != null) {
                    FeatureFlags.apply(activity, context);
                }
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            this.content = (Content) args.getSerializable("content");

            // Unlike the detail screen, this passes false as the adapter's third argument; the
            // content is passed on even when the argument was missing and it is null.
            ContentPagerAdapter adapter = new ContentPagerAdapter(this.getChildFragmentManager(), this.content, false);
            this.imagePager.setAdapter(adapter);
        }
    }
}
