/*
 * Checks two things. Likes are stored, so a second activity started by AppTest.start lists them
 * under Favourites. Share actions on the home slider, the detail and the drawer give the system
 * the right intents. The helpers return the current slider page, open the detail of a Latest row,
 * and unpack a chooser intent into its ACTION_SEND, its title text and its image file. The earlier
 * activity is only stopped, not destroyed, when the second one starts.
 */
package com.telvoto.comorecuperarfotosarchivosguia;

import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.list;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.openDrawerItem;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.settle;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.shown;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.content.ui.DetailFragment;
import app.content.ui.HomeFragment;
import data.ContentRepository;

@RunWith(RobolectricTestRunner.class)
public class FavouritesShareTest {

    /**
     * Uses the slider's current item as a child index to get that page's view.
     */
    private static View homePage(MainActivity activity) {
        ViewPager slider = ((HomeFragment) shown(activity)).slider;
        return slider.getChildAt(slider.getCurrentItem());
    }

    private static DetailFragment openLatest(MainActivity activity, int position) {
        openDrawerItem(activity, R.id.nav_latest_content);
        AppTest.row(list(activity), position).itemView.performClick();
        return (DetailFragment) shown(activity);
    }

    /**
     * settle lets the work posted to the main looper finish, so the chooser has been started
     * before it is read.
     */
    private static void assertShared(MainActivity activity, String title) {
        settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(title, share.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Only the file name varies, so the last path segment is removed before the URI is
        // compared with the provider's shared folder. The file must then exist under the cache
        // directory and must not be empty.
        assertEquals("content://com.telvoto.comorecuperarfotosarchivosguia.fileprovider/shared/", image.toString().replaceAll("[^/]+$", ""));
        assertTrue(new File(activity.getCacheDir(), image.getPath()).length() > 0);
    }

    @Test
    public void likesOnDetailAndSliderAreKeptAcrossARestartAndListedInFavourites() {
        MainActivity activity = AppTest.start();
        // Likes the current slider page ("Voice notes and audio") and Latest row 6 ("Recover
        // deleted photos").
        homePage(activity).findViewById(R.id.like_button).performClick();
        openLatest(activity, 6).likeButton.performClick();

        // Starting a second activity plays the restart. Favourites must list both likes, the
        // slider item first.
        MainActivity restarted = AppTest.start();
        openDrawerItem(restarted, R.id.favourites);
        assertEquals(List.of("Voice notes and audio", "Recover deleted photos"), titles(list(restarted)));
        assertEquals("Favourites", restarted.getSupportActionBar().getTitle());

        // Latest row 0 is the item liked from the slider, so its detail opens as liked. Unliking
        // it removes it from Favourites.
        DetailFragment detail = openLatest(restarted, 0);
        assertTrue(detail.likeButton.isLiked());
        detail.likeButton.performClick();
        openDrawerItem(restarted, R.id.favourites);
        assertEquals(List.of("Recover deleted photos"), titles(list(restarted)));
    }

    @Test
    public void shareFromDetailAndFromASliderPageHandsTheImageAndTitleToAChooser() {
        MainActivity activity = AppTest.start();
        homePage(activity).findViewById(R.id.tv_share).performClick();
        assertShared(activity, "Voice notes and audio");

        openLatest(activity, 1).shareIcon.performClick();
        assertShared(activity, "Files from a broken phone");

        // With this item's images cleared, sharing has nothing to attach, and no chooser is
        // started.
        ContentRepository.instance.getLatestContent().get(1).getImages().clear();
        openLatest(activity, 1).shareLabel.performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void drawerRateAndMoreAppsToastWhenNoAppTakesThemAndShareAppOpensAChooser() {
        MainActivity activity = AppTest.start();
        // Share app starts a chooser whose text begins with the share description string.
        openDrawerItem(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.share_app_description)));

        // Rate app starts an intent that carries data. After checkActivities(true), starting an
        // intent that no activity resolves throws, and then rate app and more apps show their
        // error toasts.
        openDrawerItem(activity, R.id.rate_app);
        assertNotNull(shadowOf(activity).getNextStartedActivity().getData());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        openDrawerItem(activity, R.id.rate_app);
        assertEquals(activity.getString(R.string.rate_app_error), ShadowToast.getTextOfLatestToast());
        openDrawerItem(activity, R.id.more_apps);
        assertEquals(activity.getString(R.string.more_apps_error), ShadowToast.getTextOfLatestToast());
    }
}
