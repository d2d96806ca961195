/*
 * Covers the detail description, which is rendered from HTML with inline images and links; link
 * taps on home slider pages; the embedded video player; and two helpers, InstallerLinkHandler and
 * MediaItemDeserializer. tapLink fires the first ClickableSpan of a TextView, and webView searches
 * a view tree depth first for the player's WebView. The video test drives the player by hand: it
 * reports a network to every registered callback, then sends the ready signal through the bridge
 * object the WebView exposes to JavaScript.
 */
package com.telvoto.comorecuperarfotosarchivosguia;

import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.list;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.openDrawerItem;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.row;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.settle;
import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import app.content.ui.DetailFragment;
import app.content.ui.HomeFragment;
import app.content.ui.InstallerLinkHandler;
import app.content.ui.MediaItemDeserializer;

@RunWith(RobolectricTestRunner.class)
public class HtmlMediaTest {

    private static DetailFragment openLatest(MainActivity activity, int position) {
        openDrawerItem(activity, R.id.nav_latest_content);
        row(list(activity), position).itemView.performClick();
        return (DetailFragment) shown(activity);
    }

    private static void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        // Only the first clickable span is tapped. Text with no span throws
        // ArrayIndexOutOfBoundsException, and text that is not Spanned fails the cast.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
    }

    /**
     * Returns the view itself if it is a WebView. Otherwise it returns the first match among the
     * children, in order, or null if there is none. A view that is not a ViewGroup ends the loop
     * at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void detailDescriptionShowsItsImageAndItsLinkOpensAsUsual() {
        MainActivity activity = AppTest.start();
        DetailFragment detail = openLatest(activity, 6);
        Spanned text = (Spanned) detail.description.getText();
        // The description reads as plain text with "Read more" as its link text, and its image
        // span is 160 pixels wide.
        assertTrue(text.toString().startsWith("Look in the recently deleted album first. Read more"));
        ImageSpan image = text.getSpans(0, text.length(), ImageSpan.class)[0];
        assertEquals(160, image.getDrawable().getBounds().width());

        // Here the link opens through an ordinary intent, so the activity records a started
        // activity whose data is the link's URI.
        tapLink(detail.description);
        assertEquals(Uri.parse("https://support.example/photos"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void aLinkTapOnASliderPageOpensNothing() {
        MainActivity activity = AppTest.start();
        ViewPager slider = ((HomeFragment) shown(activity)).slider;
        // On a slider page, the same kind of tap starts nothing.
        tapLink(slider.getChildAt(slider.getCurrentItem()).findViewById(R.id.content_details));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aContentWithAVideoLoadsItWhenThePlayerIsReadyAndOneWithoutHidesThePlayer() {
        MainActivity activity = AppTest.start();
        DetailFragment detail = openLatest(activity, 6);
        assertEquals(View.VISIBLE, detail.videoPlayer.getVisibility());
        // The player starts once the network is up.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            // The same Network instance is passed to every callback the activity registered.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        settle();
        // The player's WebView is nested inside videoPlayer. After the bridge reports ready, the
        // fragment loads the content's video.
        WebView player = webView(detail.videoPlayer);
        ((YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge")).sendReady();
        settle();
        assertTrue(shadowOf(player).getLastLoadedUrl().contains("loadVideo('M7lc1UVf-VE'"));

        activity.onBackPressed();
        // Latest row 5 has no video, so its player is GONE.
        assertEquals(View.GONE, openLatest(activity, 5).videoPlayer.getVisibility());
    }

    @Test
    public void installerIsMadeSafeOrEmpty() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // With no installer recorded, the result is empty. A space and a slash become underscores,
        // so "store app/one" gives "store_app_one".
        assertEquals("", InstallerLinkHandler.defaultInstance.extract(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "store app/one");
        assertEquals("store_app_one", InstallerLinkHandler.defaultInstance.extract(context));
    }

    @Test
    public void mediaItemsComeBackFromTheirBundlesWithDefaultsForMissingParts() {
        // An item with a media id, a clipping start, a live offset and a title comes back equal
        // after toBundle and fromBundle. An empty bundle gives MediaItem.EMPTY.
        MediaItem item = new MediaItem.Builder().setMediaId("episode-1")
                .setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().setStartPositionMs(1000).build())
                .setLiveConfiguration(new MediaItem.LiveConfiguration.Builder().setTargetOffsetMs(5000).build())
                .setMediaMetadata(new MediaMetadata.Builder().setTitle("Episode").build()).build();
        assertEquals(item, MediaItemDeserializer.defaultInstance.fromBundle(item.toBundle()));
        assertEquals(MediaItem.EMPTY, MediaItemDeserializer.defaultInstance.fromBundle(new Bundle()));
    }
}
