/*
 * Drives the app's launch path under Robolectric: builds MainActivity from a launcher intent,
 * checks the first fragment and the toolbar title, then draws the window's decor view into a
 * 1080x1920 PNG. Drawing waits for a fixed loop of sleeps and looper idles, so images loaded off
 * the main thread are posted first.
 */
package com.telvoto.comorecuperarfotosarchivosguia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.content.ui.HomeFragment;

/**
 * The README's start: launches MainActivity as the launcher does and writes the screen to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsWithHomeAndTitledToolbar() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.telvoto.comorecuperarfotosarchivosguia", MainActivity.class.getName());
        // setup() takes the activity through create, start, resume and visible, so the views and
        // the first fragment exist before the asserts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof HomeFragment);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());

        // Glide decodes on its own threads and then posts to the main looper.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of 50 ms give background work about one second in all; each idle runs
            // whatever has reached the main looper by then.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // Exact measure and layout fix the drawn size at 1080x1920, matching the bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist or the
        // stream throws.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream output = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        System.out.println("Screen written to " + png);
    }
}
