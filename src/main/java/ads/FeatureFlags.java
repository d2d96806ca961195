/*
 * Keeps the app's ad state in static fields. initialize stores the application context, builds the
 * ad unit config and starts loading a native ad and a full-screen ad. Each screen then calls
 * apply, which counts calls and shows the loaded full-screen ad on every adFrequency-th one; it
 * hands the radio manager the ad's show and dismiss events and loads the next ad. initialize must
 * run before apply or the load methods, since they read appContext and adConfig.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telvoto.comorecuperarfotosarchivosguia.R;
import com.telvoto.comorecuperarfotosarchivosguia.player.RadioManager;

import java.util.LinkedList;

/**
 * The ad manager: the banner's settings, a pool of native ads for the exit overlay, and a
 * full-screen ad shown on every adFrequency-th screen.
 */
public final class FeatureFlags {

    public static boolean enabled = true;
    public static boolean initialized;
    public static boolean highFrequencyMode;
    /**
     * Must be positive, because apply takes the call count modulo this value.
     */
    public static int adFrequency = 5;
    public static boolean bannerEnabled = true;
    public static boolean nativeAdsEnabled = true;
    public static AdConfig adConfig;
    // Paused while a full-screen ad shows.
    public static RadioManager radioManager;
    /**
     * loadNativeAds appends one ad per successful load.
     */
    public static final LinkedList<NativeAd> nativeAdPool = new LinkedList<>();
    // The loaded full-screen ad, or null while none is loaded.
    public static InterstitialAd fullScreenAd;

    private static Context appContext;
    private static int applyCount;

    public static void initialize(Activity activity, Context context) {
        // Only the application context is kept, so the static field holds no screen.
        appContext = context.getApplicationContext();
        adConfig = new AdConfig(appContext);
        loadNativeAds();
        loadFullScreenAd();
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest();
    }

    public static void loadNativeAds() {
        // A failed load is dropped with no retry, so the pool grows by one ad only for each call
        // that succeeds.
        AdLoader.load(appContext, adConfig.getNativeAdUnitId(), buildAdRequest(), new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                nativeAdPool.add(ad);
            }

            @Override
            public void onAdFailedToLoad(String error) {
            }
        });
    }

    /**
     * Called by every screen: each adFrequency-th call shows the loaded full-screen ad, if any.
     */
    public static void apply(Activity activity, Context context) {
        applyCount++;
        // With adFrequency 5, calls 5, 10 and 15 may show an ad. If no ad is loaded at call 5, the
        // count still moves on and the next chance is call 10.
        if (applyCount % adFrequency == 0 && fullScreenAd != null) {
            InterstitialAd ad = fullScreenAd;
            // Cleared before showing so the same ad is never shown twice; the field stays null
            // until the new load succeeds.
            fullScreenAd = null;
            // The radio manager gets the ad's show and dismiss events, so it can pause the stream
            // around the ad.
            ad.setFullScreenContentCallback(radioManager);
            ad.show(activity);
            // Starts the next load at once; a later due call can show an ad only after this load
            // has succeeded.
            loadFullScreenAd();
        }
    }

    private static void loadFullScreenAd() {
        InterstitialAd.load(appContext, adConfig.getFullScreenAdUnitId(), buildAdRequest(), new AdLoadCallback<InterstitialAd>() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                fullScreenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(String error) {
            }
        });
    }

    /**
     * The ad unit ids, from the app's settings (strings.xml).
     */
    public static final class AdConfig {
        private final Context context;

        AdConfig(Context context) {
            this.context = context;
        }

        public String getBannerAdUnitId() {
            // Read from the string resources on each call, not cached.
            return context.getString(R.string.banner_ad_unit_id);
        }

        public String getNativeAdUnitId() {
            return context.getString(R.string.native_ad_unit_id);
        }

        public String getFullScreenAdUnitId() {
            return context.getString(R.string.full_screen_ad_unit_id);
        }
    }
}
