/*
 * Builds the home screen: a child pager of the latest contents, three buttons to other screens,
 * and a timer that turns the pager. The timer task calls showNextSlide every five seconds.
 * onDestroyView cancels the timer and drops the pager reference, so a late call finds no pager and
 * does nothing.
 */
package app.content.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telvoto.comorecuperarfotosarchivosguia.R;

import java.util.ArrayList;
import java.util.Timer;

import ads.FeatureFlags;
import data.ContentRepository;
import model.Content;
import toolbar.ToolbarActivity;

/**
 * Home screen: a slider of the latest contents that turns by itself, and buttons to the latest and
 * top lists and to the categories.
 */
public final class HomeFragment extends Fragment {

    /**
     * Made anew in each onViewCreated and cancelled in onDestroyView.
     */
    public Timer timer;

    /**
     * Null once the view is destroyed, which showNextSlide checks for.
     */
    public ViewPager slider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((ToolbarActivity) requireActivity()).getToolbarController().setTitle(R.string.app_name);
        if (FeatureFlags.enabled) {
            FeatureFlags.apply(requireActivity(), requireContext());
        }

        // A fresh list sorted newest first, so the slider starts with the highest id.
        ArrayList<Content> latest = ContentRepository.instance.getLatestContent();
        slider = view.findViewById(R.id.home_slider);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        slider.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                ContentItemFragment page = new ContentItemFragment();
                Bundle args = new Bundle();
                args.putSerializable("content", latest.get(position));
                page.setArguments(args);
                return page;
            }

            @Override
            public int getCount() {
                return latest.size();
            }
        });

        view.findViewById(R.id.btn_latest).setOnClickListener(new LatestContentClickListener(this));
        view.findViewById(R.id.btn_top).setOnClickListener(new TopContentClickListener(this));
        view.findViewById(R.id.btn_categories).setOnClickListener(new OpenContentGridClickListener(this));

        timer = new Timer();
        // The first turn comes after 5 s, then one every 5 s.
        timer.schedule(new AutoSlideTask(this), 5000, 5000);
    }

    /**
     * Turns the slider to its next page, from the last back to the first.
     */
    public void showNextSlide() {
        if (slider != null && slider.getAdapter() != null && slider.getAdapter().getCount() > 0) {
            // With 4 pages and page 3 showing, (3 + 1) % 4 is 0, so the slider wraps to the first
            // page.
            slider.setCurrentItem((slider.getCurrentItem() + 1) % slider.getAdapter().getCount());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without cancelling, the timer would keep firing after the view is gone.
        timer.cancel();
        slider = null;
    }
}
