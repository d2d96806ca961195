/*
 * Exercises the radio: picking a station from the list, the player bar with its play, pause and
 * stop controls, a failing stream, resume and recreate, the options menu entry, and the flag that
 * removes radio from the drawer. Before each start, ShadowMediaPlayer is told what the stream URL
 * does: either prepare with a given duration and delay, or throw. freshRadio clears
 * RadioManager.instance before each test, so no player is reused from an earlier test. icon
 * returns the drawable resource the play button was last created from.
 */
package com.telvoto.comorecuperarfotosarchivosguia;

import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.list;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.openDrawerItem;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.row;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.settle;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;
import com.telvoto.comorecuperarfotosarchivosguia.player.RadioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import app.content.ui.StationsFragment;
import config.AppConfig;
import data.ContentRepository;
import models.ModelStation;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    /**
     * The stream address of station 0, "Tech Talk Radio". Each test registers media info or an
     * error for it before starting the app.
     */
    private static final String STREAM = "https://radio.example/techtalk";

    @Before
    public void freshRadio() {
        RadioManager.instance = null;
    }

    private static int icon(MainActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.playTrigger)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickingAStationPlaysItInThePlayerBarUntilStop() {
        // Preparation takes 100 ms, so the loading dialog is still showing right after the click
        // and is gone after the looper idles for 200 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(600000, 100));
        MainActivity activity = AppTest.start();
        View bar = activity.findViewById(R.id.sub_player);
        assertEquals(View.GONE, bar.getVisibility());
        openDrawerItem(activity, R.id.nav_radio);
        // Two stations are listed, and the toolbar takes the radio title.
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertEquals("Radio stations", activity.getSupportActionBar().getTitle());

        row(list(activity), 0).itemView.performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Tech Talk Radio", ((TextView) activity.findViewById(R.id.channel_title)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(hud.isShowing());
        assertEquals(R.drawable.ic_action_pause, icon(activity));
        assertTrue(ContentRepository.instance.radioActive);

        // Stop hides the bar, sets the icon back to play and clears radioActive.
        activity.findViewById(R.id.stopTrigger).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(R.drawable.ic_action_play, icon(activity));
        assertFalse(ContentRepository.instance.radioActive);
    }

    @Test
    public void aStreamThatFailsShowsTheNoStreamToast() {
        // Preparing this stream throws, so the no-stream toast is shown and radioActive stays
        // false.
        ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM), new IOException("unreachable"));
        MainActivity activity = AppTest.start();
        openDrawerItem(activity, R.id.nav_radio);
        row(list(activity), 0).itemView.performClick();
        assertEquals(activity.getString(R.string.no_stream), ShadowToast.getTextOfLatestToast());
        assertFalse(ContentRepository.instance.radioActive);
    }

    @Test
    public void aHandedStationPlaysAndPausesAndAnActiveRadioGoesOnAfterResumeAndRotation() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(600000, 0));
        ActivityController<MainActivity> controller = AppTest.launch();
        MainActivity activity = controller.get();
        ModelStation station = ContentRepository.instance.stationStore.getStations().get(0);
        // Selecting the station when nothing is playing plays it. Selecting the same station again
        // pauses it.
        activity.onStationSelected(station);
        settle();
        assertEquals(R.drawable.ic_action_pause, icon(activity));

        activity.onStationSelected(station);
        assertEquals(R.drawable.ic_action_play, icon(activity));

        // Pause then resume starts the radio again and keeps the bar visible.
        controller.pause().resume();
        settle();
        assertEquals(R.drawable.ic_action_pause, icon(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sub_player).getVisibility());

        // recreate builds a new activity, as a rotation does. Because radioActive is still true,
        // the new activity shows the bar with the station's title.
        MainActivity rotated = controller.recreate().get();
        settle();
        assertTrue(ContentRepository.instance.radioActive);
        assertEquals(View.VISIBLE, rotated.findViewById(R.id.sub_player).getVisibility());
        assertEquals("Tech Talk Radio", ((TextView) rotated.findViewById(R.id.channel_title)).getText().toString());
    }

    @Test
    public void optionsMenuOpensTheStationsAndAnEmptyListShowsAToast() {
        MainActivity activity = AppTest.start();
        // The station list is emptied first. The menu item still opens the stations screen, but
        // that screen shows the no-stations toast.
        ContentRepository.instance.stationStore.getStations().clear();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.radio));
        assertTrue(shown(activity) instanceof StationsFragment);
        assertEquals(activity.getString(R.string.no_radio_stations_found_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void radioLeavesTheDrawerWhenDisabled() {
        // AppConfig.radioEnabled is static and outlives this test, so the finally block sets it
        // back for later tests. About must stay in the drawer while radio is removed.
        AppConfig.radioEnabled = false;
        try {
            MainActivity activity = AppTest.start();
            NavigationView navigation = activity.findViewById(R.id.nav_view);
            assertNull(navigation.getMenu().findItem(R.id.nav_radio));
            assertNotNull(navigation.getMenu().findItem(R.id.about_us));
        } finally {
            AppConfig.radioEnabled = true;
        }
    }
}
