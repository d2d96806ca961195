package com.telvoto.comorecuperarfotosarchivosguia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the tests share: the app started as the launcher starts it, and a wait for Glide's threads.
 */
final class AppTest {

    /**
     * Kept so the next launch can stop the activity it replaces.
     */
    private static ActivityController<MainActivity> last;

    // Starts MainActivity; the one started before is stopped (never destroyed: that ends the process).
    static ActivityController<MainActivity> launch() {
        if (last != null) {
            last.pause().stop();
        }
        // setup runs the activity through create, start and resume, as a launch does.
        last = Robolectric.buildActivity(MainActivity.class).setup();
        return last;
    }

    static MainActivity start() {
        return launch().get();
    }

    // Runs the main looper until the work that Glide's threads post to it is done.
    static void settle() {
        // Ten rounds of idling with 30 ms sleeps give the background threads about 300 ms to post.
        // The last idle runs what they posted during the final sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        // Settles first so that pending fragment transactions are committed.
        settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    static RecyclerView list(MainActivity activity) {
        return shown(activity).requireView().findViewById(R.id.list_recycler_view);
    }

    // The row at the position, bound by the list's adapter as the list binds it.
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Uses view type 0 for every row, so the helper suits only adapters with a single view
        // type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).itemView.findViewById(R.id.row_title)).getText().toString());
        }
        return titles;
    }

    static void openDrawerItem(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        MenuItem item = navigation.getMenu().findItem(itemId);
        // Calls the handler directly, so the drawer never has to be opened.
        activity.onNavigationItemSelected(item);
    }
}
