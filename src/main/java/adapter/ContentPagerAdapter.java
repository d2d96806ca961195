/*
 * Gives a pager one ImagePageFragment per image of one content. Each page gets its index, the page
 * count, the toolbar switch and the whole content in its arguments.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.content.ui.ImagePageFragment;
import model.Content;

/**
 * One image page a picture of the content; showToolbar is handed to every page.
 */
public final class ContentPagerAdapter extends FragmentStatePagerAdapter {

    private final Content content;
    private final boolean showToolbar;

    public ContentPagerAdapter(FragmentManager fragmentManager, Content content, boolean showToolbar) {
        // With this behaviour only the page on screen is resumed; the others stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.content = content;
        this.showToolbar = showToolbar;
    }

    @Override
    public Fragment getItem(int position) {
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // total equals the image count, e.g. 4 images give pages 0 to 3, each told total 4.
        args.putInt("total", getCount());
        args.putBoolean("showToolbar", showToolbar);
        args.putSerializable("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // A content with no images gives an empty pager.
        return content.getImages().size();
    }
}
