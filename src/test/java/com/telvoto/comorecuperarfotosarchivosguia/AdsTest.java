/*
 * Checks, under Robolectric, where MainActivity puts its ads: the banner goes inside the adView
 * layout, native ads are taken from FeatureFlags.nativeAdPool into the exit overlay on each back
 * press, and the full-screen ad is shown by repeated FeatureFlags.apply calls. The pool and the
 * full-screen ad slot are static fields of FeatureFlags, so each test fills them itself after
 * AppTest.start and before it acts.
 */
package com.telvoto.comorecuperarfotosarchivosguia;

import static com.telvoto.comorecuperarfotosarchivosguia.AppTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telvoto.comorecuperarfotosarchivosguia.activities.MainActivity;
import com.telvoto.comorecuperarfotosarchivosguia.player.RadioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import ads.FeatureFlags;
import data.ContentRepository;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void theBannerGoesIntoAdView() {
        MainActivity activity = AppTest.start();
        RelativeLayout adView = activity.findViewById(R.id.adView);
        // The adView layout must hold exactly one child, and that child is the banner AdView.
        assertEquals(1, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof AdView);
    }

    @Test
    public void theExitOverlayShowsAPooledNativeAdAndHidesTheFrameWhenThePoolIsEmpty() {
        MainActivity activity = AppTest.start();
        // Every part of this ad is set, so the overlay can fill the headline, the body, the star
        // rating and the icon. The icon is a solid colour drawable.
        NativeAd ad = new NativeAd("Advertiser", "Body", "Install", "Headline", new NativeAd.Image(new ColorDrawable(0xFF00FF00)), "Free", 4.5, "Store");
        FeatureFlags.nativeAdPool.add(ad);
        FrameLayout frame = activity.findViewById(R.id.frame_exit_native_ad);

        // On the home screen, back opens the exit overlay, which takes the pooled ad and shows it
        // in a visible frame.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, frame.getVisibility());
        NativeAdView adView = (NativeAdView) frame.getChildAt(0);
        assertSame(ad, adView.getNativeAd());
        assertEquals("Headline", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body", ((TextView) adView.getBodyView()).getText().toString());
        assertEquals(4.5f, ((RatingBar) adView.findViewById(R.id.ad_stars)).getRating(), 0f);
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_app_icon).getVisibility());

        // This second ad has only a headline and a call to action. A missing body must leave the
        // body view INVISIBLE and a missing icon must make the icon GONE. The frame still has one
        // child, so the old ad view was replaced and not stacked.
        FeatureFlags.nativeAdPool.add(new NativeAd(null, null, "Install", "Only a headline", null, null, null, null));
        activity.onBackPressed();
        adView = (NativeAdView) frame.getChildAt(0);
        assertEquals(1, frame.getChildCount());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.GONE, adView.findViewById(R.id.ad_app_icon).getVisibility());

        // The pool is now empty, so the frame is hidden as INVISIBLE and not as GONE.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, frame.getVisibility());
    }

    @Test
    public void everyAdFrequencyThScreenShowsALoadedFullScreenAdAndPausesTheRadioMeanwhile() {
        String stream = "https://radio.example/easy";
        // Gives ShadowMediaPlayer a fake stream to prepare. MediaInfo takes the duration and the
        // preparation delay in milliseconds, here 600000 and 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Clears the radio singleton, so the test builds a new player that uses the stream
        // registered above.
        RadioManager.instance = null;
        MainActivity activity = AppTest.start();
        InterstitialAd ad = new InterstitialAd();
        FeatureFlags.fullScreenAd = ad;
        // Calls apply until it takes the ad out of the slot. The bound checks that the ad is shown
        // within adFrequency calls.
        for (int calls = 1; FeatureFlags.fullScreenAd != null; calls++) {
            assertTrue(calls <= FeatureFlags.adFrequency);
            FeatureFlags.apply(activity, activity);
        }

        // Starts station 1 and lets playback prepare, so the second ad is shown over a playing
        // radio.
        activity.onStationSelected(ContentRepository.instance.stationStore.getStations().get(1));
        settle();
        FeatureFlags.fullScreenAd = ad;
        for (int calls = 1; FeatureFlags.fullScreenAd != null; calls++) {
            assertTrue(calls <= FeatureFlags.adFrequency);
            FeatureFlags.apply(activity, activity);
        }
        // The play icon means the radio was paused while the ad was up. Dismissing the ad must
        // bring back the pause icon, which shows that playback started again.
        ImageView playButton = activity.findViewById(R.id.playTrigger);
        assertEquals(R.drawable.ic_action_play, shadowOf(playButton.getDrawable()).getCreatedFromResId());

        ad.dismiss();
        assertEquals(R.drawable.ic_action_pause, shadowOf(playButton.getDrawable()).getCreatedFromResId());
    }
}
