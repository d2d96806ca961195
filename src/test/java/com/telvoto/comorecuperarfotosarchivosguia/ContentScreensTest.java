/*
 * Walks the content screens through MainActivity the way a user would: the home slider and its
 * buttons, the category grid, the list rows, the detail with its related items and image pages,
 * the full-screen image slider, the drawer, and back navigation with the exit prompt. Each test
 * starts a fresh activity and reads the shown fragment only through AppTest.shown, which settles
 * the main looper first so that pending transactions and image loads have finished. The titles and
 * counts expected here come from the content the repository provides.
 */
package com.telvoto.comorecuperarfotosarchivosguia;

import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.list;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.openDrawerItem;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.row;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.settle;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.shown;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.content.ui.AboutFragment;
import app.content.ui.ContentGridFragment;
import app.content.ui.ContentItemFragment;
import app.content.ui.ContentListFragment;
import app.content.ui.DetailFragment;
import app.content.ui.HomeFragment;
import app.content.ui.ImageSliderFragment;
import data.ContentRepository;
import model.Content;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    @Test
    public void homeSliderTurnsThroughTheLatestAndItsButtonsOpenTheirScreens() {
        MainActivity activity = AppTest.start();
        HomeFragment home = (HomeFragment) shown(activity);
        // The slider has 7 pages, and page 0 shows content id 8.
        ViewPager slider = home.slider;
        assertEquals(7, slider.getAdapter().getCount());
        ContentItemFragment page = (ContentItemFragment) slider.getAdapter().instantiateItem(slider, 0);
        assertEquals(8, (int) page.content.getId());
        // Seven steps from page 0 wrap around: step i lands on i % 7, so step 7 is back on page 0.
        for (int i = 1; i <= 7; i++) {
            home.showNextSlide();
            assertEquals(i % 7, slider.getCurrentItem());
        }

        // The Top button opens a list of three items and sets the toolbar title to "Top".
        home.requireView().findViewById(R.id.btn_top).performClick();
        assertEquals(List.of("Files from a broken phone", "Recover deleted photos", "Recover chat messages"), titles(list(activity)));
        assertEquals("Top", activity.getSupportActionBar().getTitle());

        // Back returns to the home screen. The button is looked up on the fragment shown now, not
        // on the earlier reference.
        activity.onBackPressed();
        ((HomeFragment) shown(activity)).requireView().findViewById(R.id.btn_latest).performClick();
        assertEquals("Voice notes and audio", titles(list(activity)).get(0));

        activity.onBackPressed();
        ((HomeFragment) shown(activity)).requireView().findViewById(R.id.btn_categories).performClick();
        assertTrue(shown(activity) instanceof ContentGridFragment);
    }

    @Test
    public void gridCellOpensItsCategoryAndARowOpensTheDetailWithItsRelatedItems() {
        MainActivity activity = AppTest.start();
        // The grid lists the three categories. Cell 2 opens Messages, and row 0 of that list opens
        // the detail for "Recover chat messages".
        openDrawerItem(activity, R.id.categories);
        RecyclerView grid = list(activity);
        assertEquals(List.of("Photos", "Files", "Messages"), titles(grid));

        row(grid, 2).itemView.performClick();
        row(list(activity), 0).itemView.performClick();

        DetailFragment detail = (DetailFragment) shown(activity);
        assertEquals("Recover chat messages", detail.titleText.getText().toString());
        assertEquals("Recover chat messages", activity.getSupportActionBar().getTitle());
        // Related ids 1 and 8: 8 is the last of its category, 1 is found by the scan.
        assertEquals(List.of("Recover deleted photos", "Voice notes and audio"), titles(detail.relatedList));

        // Row 1 of the related list is id 8. Tapping it replaces the current detail with the
        // detail for that item.
        row(detail.relatedList, 1).itemView.performClick();
        assertEquals("Voice notes and audio", ((DetailFragment) shown(activity)).titleText.getText().toString());
    }

    @Test
    public void detailWithoutRelatedItemsHidesThatPart() {
        MainActivity activity = AppTest.start();
        // The third item of the first category is opened directly, through a replace transaction
        // that is added to the back stack. Its detail has no related items and two images.
        Content backups = ContentRepository.instance.categorySource.getCategories().get(0).getContentList().get(2);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fragment, DetailFragment.newInstance(backups)).addToBackStack(null).commit();
        DetailFragment detail = (DetailFragment) shown(activity);
        assertEquals(View.GONE, detail.relatedContainer.getVisibility());
        assertEquals(2, detail.imagePager.getAdapter().getCount());
    }

    @Test
    public void imageTapOpensTheFullScreenSliderAndBackBringsTheToolbarBack() {
        MainActivity activity = AppTest.start();
        // Latest row 1 has three images. The first page's label is its one-based position over the
        // count, "1/3".
        openDrawerItem(activity, R.id.nav_latest_content);
        row(list(activity), 1).itemView.performClick();
        DetailFragment detail = (DetailFragment) shown(activity);
        assertEquals(3, detail.imagePager.getAdapter().getCount());
        View page = detail.imagePager.getChildAt(0);
        assertEquals("1/3", ((TextView) page.findViewById(R.id.image_number)).getText().toString());

        // Tapping the page opens the full-screen slider with the same three images and hides the
        // action bar. Back restores both the detail and the bar.
        page.performClick();
        ImageSliderFragment slider = (ImageSliderFragment) shown(activity);
        assertEquals(3, slider.imagePager.getAdapter().getCount());
        assertFalse(activity.getSupportActionBar().isShowing());

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof DetailFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void drawerOpensEachScreen() {
        MainActivity activity = AppTest.start();
        // Most viewed lists 3 items. Latest lists 7, the same count as the home slider.
        openDrawerItem(activity, R.id.nav_most_view_content);
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals("Most viewed", activity.getSupportActionBar().getTitle());
        openDrawerItem(activity, R.id.about_us);
        assertTrue(shown(activity) instanceof AboutFragment);
        openDrawerItem(activity, R.id.nav_home);
        assertTrue(shown(activity) instanceof HomeFragment);
        openDrawerItem(activity, R.id.nav_latest_content);
        assertTrue(shown(activity) instanceof ContentListFragment);
        assertEquals(7, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void backWalksHomeThenAsksBeforeLeaving() {
        MainActivity activity = AppTest.start();
        // About is pushed over home, and settle lets that transaction finish before the exit
        // layout is looked up.
        openDrawerItem(activity, R.id.about_us);
        settle();
        View exitLayout = activity.findViewById(R.id.confirmExitLayout);

        // From About, back goes to home without the prompt. On home, back shows the prompt instead
        // of leaving.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals(View.GONE, exitLayout.getVisibility());

        activity.onBackPressed();
        assertEquals(View.VISIBLE, exitLayout.getVisibility());
        // Cancel hides the prompt and keeps the activity running. Exit, tapped after the prompt is
        // shown again, finishes the activity.
        activity.findViewById(R.id.btnCancelExit).performClick();
        assertEquals(View.GONE, exitLayout.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.findViewById(R.id.btnExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
